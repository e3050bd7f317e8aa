/*
 * A lazily created singleton that owns the one full-screen FrameLayout shared by banners and
 * express ads. MainActivity calls init and then adds the container to its content.
 */
package demo.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 管理广告视图：banner 与模板广告共用的全屏容器，由 MainActivity 放到屏幕上
 */
public class ViewMgr {
    private static ViewMgr _inst;
    public static ViewMgr getInst() {
        if (_inst == null) _inst = new ViewMgr();
        return _inst;
    }

    /**
     * Null until init has run.
     */
    private FrameLayout _bannerContainer;

    /**
     * Makes a new, empty container for the given activity; ads loaded before this call stay in the
     * old one.
     */
    public void init(Context context) {
        _bannerContainer = new FrameLayout(context);
    }

    public FrameLayout getBannerContainer() {
        return _bannerContainer;
    }
}
