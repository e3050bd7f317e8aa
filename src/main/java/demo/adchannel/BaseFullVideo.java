/*
 * Keeps the load and play state for a full-screen video ad and reports each ad event to
 * JavaScript, while a subclass supplies the SDK loading in _load and the showing in _show.
 * _loadstate is 0 when idle, 1 while loading and 2 when ready, _playstate is 1 while playing, and
 * _waitplay marks a show that was asked for before the ad was ready. Subclass SDK callbacks call
 * the ad* methods, which update this state and call bridge functions named after the ad id.
 * adLoadedAndReady runs a pending show itself, and adClose starts the next load.
 */
package demo.adchannel;

import androidx.appcompat.app.AppCompatActivity;

import demo.adchannel.interfaces.IFullScreenAD;
import demo.report.ReportMgr;
import demo.sys.SysMgr;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFullVideo implements IFullScreenAD{

    /**
     * Set to 1 by toLoad and to 2 by adLoadedAndReady, and set back to 0 by toShow, adLoadFail and
     * adShowFail.
     */
    protected int _loadstate;
    public int getLoadState(){
        return _loadstate;
    }

    protected int _playstate;

    public int getPlayState(){
        return _playstate;
    }

    /**
     * Stays true while a show request waits for loading; adLoadedAndReady reads it to decide
     * whether to show at once.
     */
    protected boolean _waitplay;

    public boolean getWaitplay(){
        return _waitplay;
    }

    protected AppCompatActivity _context;
    protected String _id;
    protected JSONObject _info;

    protected String TAG; // 日志

    protected void _initState(){
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
    }
    public String getId(){
        return _id;
    }

    /**
     * The callback name is built from the ad id, so each ad has its own function; for id "abc"
     * this runs jsbridge_loadFullScreenVideoBack_abc('start').
     */
    protected void toLoad(){
        _loadstate = 1;
        // 状态变更
        ConchJNI.RunJS("jsbridge_loadFullScreenVideoBack_"+_id+"('"+"start"+"')");
    }

    /**
     * Showing uses up the loaded ad, so _loadstate drops to 0 and the next show needs a fresh
     * load.
     */
    protected void toShow(){
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }
    protected void toClose(){
        _playstate = 0;
        _waitplay = false;
    }
    /**
     * 'success' is sent before _show runs, so JavaScript hears of the load first; with no pending
     * show the ad stays ready in state 2.
     */
    protected void adLoadedAndReady() {
        // 加载ok
        _loadstate = 2;
        SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_"+_id+"('"+"success"+"')");
        if(_waitplay){
            _show();
        }
    }

    /**
     * Two messages go to the same load callback: first the bare 'fail', then a reporterrorcode
     * JSON passed inside single quotes as a string argument.
     */
    protected void adLoadFail(String code,String pfcode){
        _loadstate = 0;
        // 加载fail
        SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_"+_id+"('"+"fail"+"')");
        try {
            JSONObject j = new JSONObject();
            j.put("cmd", "reporterrorcode");
            j.put("code", code);
            j.put("pfcode", pfcode);
            String str = j.toString();
            SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_"+_id+"('"+str+"')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all three state fields so a later show starts over; 'error' goes to the show
     * callback, while the error-code report goes to the load callback.
     */
    protected void adShowFail(String code,String pfcode){
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        // 播放fail
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + "error" + "')");
        try {
            JSONObject j = new JSONObject();
            j.put("cmd", "reporterrorcode");
            j.put("code", code);
            j.put("pfcode", pfcode);
            String str = j.toString();
            SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + _id + "('" + str + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If building the JSON throws, only the trace is printed, and the plain 'start' event has
     * already been delivered.
     */
    protected void adStart( String taskid){
        // 播放开始
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + "start" + "')");

        try {
            JSONObject j = new JSONObject();
            j.put("cmd", "reportstart");
            j.put("code", taskid);
            String str = j.toString();
            SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + str + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    protected void adClick() {
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + "click" + "')");

    }
    /**
     * Skip and end only clear _playstate, and unlike adClose they start no reload.
     */
    protected void adSkip(){
        _playstate = 0;
        // 播放skip
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + "skip" + "')");
    }

    protected void adEnd(){
        _playstate = 0;
        // 播放end
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + "end" + "')");
    }

    protected void adClose(){
        _playstate = 0;
        // 播放close
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + "close" + "')");

        // Calls _load directly rather than toLoad, so no load 'start' event is sent and _loadstate
        // keeps the 0 that toShow left.
        _load(); // 重新加载

        ReportMgr.getInst().setNoSplashStamp();
    }

    protected void adReward(String taskid){
        // 播放reward
        SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + "reward" + "')");

        try {
            JSONObject j = new JSONObject();
            j.put("cmd", "reportreward");
            j.put("code", taskid);
            String str = j.toString();
            SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + _id + "('" + str + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * In this class _loadstate leaves the loading state only through adLoadedAndReady or
     * adLoadFail.
     */
    abstract protected void _load(); // 加载实现
    abstract protected void _show(); // 显示实现

}
