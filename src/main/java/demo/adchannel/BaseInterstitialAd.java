/*
 * Tracks one interstitial ad's load and play state and turns channel events into JS callbacks.
 * Subclasses call the protected hooks from their SDK listeners. Each hook updates the flags and
 * sends an event string to jsbridge_loadInterstitialBack_<id> or
 * jsbridge_showInterstitialBack_<id>. A show requested while loading is held in _waitplay and
 * played once the load succeeds. A close starts the next load at once.
 */
package demo.adchannel;

import androidx.appcompat.app.AppCompatActivity;

import demo.adchannel.interfaces.IInterstitialAD;
import demo.report.ReportMgr;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state for interstitial ads, as BaseFullVideo has it for full-screen video. Results go to
 * JS callbacks named after _id; for example, id "123" calls
 * jsbridge_loadInterstitialBack_123('success').
 */
public abstract class BaseInterstitialAd implements IInterstitialAD {

    /**
     * 1 is set by toLoad and 2 by adLoadedAndReady. Nothing in this class sets it back to 0.
     */
    protected int _loadstate;
    protected int _playstate;
    /**
     * Only read and cleared here; a subclass is the one that sets it.
     */
    protected boolean _waitplay;

    protected AppCompatActivity _context;
    protected String _id;

    protected String TAG; // 日志

    protected void _initState(){
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
    }

    protected void toLoad(){
        _loadstate = 1;
        // 状态变更
        SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_"+_id+"('"+"start"+"')");
    }

    /**
     * Clears the play state and any pending show without a JS callback or a reload, unlike
     * adClose.
     */
    protected void toClose(){
        _playstate = 0;
        _waitplay = false;
    }

    protected void adLoadedAndReady() {
        // 加载ok
        _loadstate = 2;
        // 'success' is sent before a held show is started.
        SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_"+_id+"('"+"success"+"')");
        // A show requested while loading plays here as soon as the ad becomes ready.
        if(_waitplay){
            // _waitplay is not cleared here; only toClose clears it.
            _show();
        }
    }

    /**
     * Sends two callbacks on the same function: first the plain 'start', then a report. For taskid
     * "t9", the report is jsbridge_showInterstitialBack_123('{"cmd":"reportstart","code":"t9"}'),
     * a quoted string the JS must parse.
     */
    protected void adStart(String taskid){
        // 播放开始
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('" + "start" + "')");

        try {
            JSONObject j = new JSONObject();
            j.put("cmd", "reportstart");
            j.put("code", taskid);
            SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('" + j.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void adClick() {
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('" + "click" + "')");
    }

    protected void adEnd(){
        // adEnd only clears _playstate. Unlike adClose, it neither reloads nor stamps ReportMgr.
        _playstate = 0;
        // 播放end
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('" + "end" + "')");
    }

    protected void adClose(){
        _playstate = 0;
        // 播放close
        SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + _id + "('" + "close" + "')");

        // Preload the next ad right after closing so a later show can play at once.
        _load(); // 重新加载

        // Stamped after the reload is started, recording when this interstitial closed.
        ReportMgr.getInst().setNoSplashStamp();
    }

    abstract protected void _load(); // 加载实现
    abstract protected void _show(); // 显示实现

}
