/*
 * A lazily created singleton that passes script strings to the engine through ConchJNI.RunJS.
 * Every ad callback to the game goes through runJS.
 */
package demo.sys;

import layaair.game.browser.ConchJNI;

/**
 * 系统功能：向游戏的 JS 发送脚本
 */
public class SysMgr {
    private static SysMgr _inst;
    public static SysMgr getInst() {
        if (_inst == null) _inst = new SysMgr();
        return _inst;
    }

    /**
     * Runs the script in the game's JavaScript, e.g. "jsbridge_loadRewardVideoBack_7('start')".
     */
    public void runJS(String script) {
        // The script is passed unchanged, so callers build the whole call, quotes and JSON
        // included.
        ConchJNI.RunJS(script);
    }
}
