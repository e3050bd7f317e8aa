/*
 * Holds one rewarded video's state and turns channel events into JS callbacks named after _id.
 * Events that carry a task or error code are also sent as a JSON report through _report.
 * Subclasses call these hooks from their SDK listeners and supply _load and _show. A close starts
 * the next load straight away and stamps ReportMgr.
 */
package demo.adchannel;

import demo.adchannel.interfaces.IRewardAD;
import demo.report.ReportMgr;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state for rewarded video ads, as BaseFullVideo has it for full-screen video. Results go
 * to JS callbacks named after _id; for example, id "123" calls
 * jsbridge_showRewardVideoBack_123('reward').
 */
public abstract class BaseRewardVideo implements IRewardAD {

    protected int _loadstate;
    protected int _playstate;
    protected boolean _waitplay;

    protected String _id;
    protected JSONObject _info;

    protected String TAG; // 日志

    protected void _initState(){
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
    }

    protected void toLoad(){
        _loadstate = 1;
        // 状态变更
        SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_"+_id+"('"+"start"+"')");
    }

    /**
     * Resets all three flags, so after a failed show the ad needs a fresh load before it can play.
     */
    protected void adShowFail(String code,String pfcode){
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        // 播放fail
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('" + "error" + "')");
        // This report goes to the load callback, not the show callback. For code "e1" and pfcode
        // "p1", the JS gets
        // jsbridge_loadRewardVideoBack_123('{"cmd":"reporterrorcode","code":"e1","pfcode":"p1"}').
        _report("jsbridge_loadRewardVideoBack_", "reporterrorcode", code, pfcode);
    }

    protected void adStart(String taskid){
        // 播放开始
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('" + "start" + "')");
        // pfcode is null here, so the report carries only cmd and code.
        _report("jsbridge_showRewardVideoBack_", "reportstart", taskid, null);
    }

    protected void adClick() {
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('" + "click" + "')");
    }

    protected void adEnd(){
        // Leaves _loadstate alone; only adClose triggers a reload.
        _playstate = 0;
        // 播放end
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('" + "end" + "')");
    }

    protected void adClose(){
        _playstate = 0;
        // 播放close
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('" + "close" + "')");

        // Preload the next ad right after closing so a later show can play at once.
        _load(); // 重新加载

        // Records the close time after the next load has been started.
        ReportMgr.getInst().setNoSplashStamp();
    }

    protected void adReward(String taskid){
        // 播放reward
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + _id + "('" + "reward" + "')");
        // The JS hears 'reward' first, then the report carrying taskid.
        _report("jsbridge_showRewardVideoBack_", "reportreward", taskid, null);
    }

    /** Sends {"cmd":cmd,"code":code[,"pfcode":pfcode]} inside single quotes on the given callback. */
    private void _report(String callback, String cmd, String code, String pfcode) {
        // The JSON is wrapped in single quotes, so the JS receives it as a string. A null code
        // leaves the "code" key out, because org.json drops keys put with null.
        try {
            JSONObject j = new JSONObject();
            j.put("cmd", cmd);
            j.put("code", code);
            if (pfcode != null) j.put("pfcode", pfcode);
            SysMgr.getInst().runJS(callback + _id + "('" + j.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    abstract protected void _load(); // 加载实现
    abstract protected void _show(); // 显示实现

}
