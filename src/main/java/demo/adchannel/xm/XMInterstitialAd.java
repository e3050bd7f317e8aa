/*
 * Wraps a mediation SDK full-screen interstitial as an interstitial slot for one slot id. creator
 * builds the loader and runs its onCreate. _load sends a 1080 by 1920 request with this object as
 * listener. The load callbacks store the ad in mAd, or reset _loadstate to 0. showAd plays a
 * loaded ad through _show; otherwise it sets _waitplay, starting a load first when idle. It
 * refuses while _playstate is 1. closeAd destroys any stored ad before the base-class toClose.
 */
package demo.adchannel.xm;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import demo.adchannel.BaseInterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class XMInterstitialAd extends BaseInterstitialAd  implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener{
    /**
     * Loader for this slot id; each _load sends a new request through it.
     */
    private MMAdFullScreenInterstitial _ad; ///核心功能

    /**
     * Ad from the loaded callback; _show reads it, the shown callback clears it, and destroyAd
     * destroys it when still present.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * The loader is built before TAG and the other fields are set, but onCreate still runs before
     * _initState and before any load.
     */
    public static XMInterstitialAd creator(AppCompatActivity context, String id){
        XMInterstitialAd ad = new XMInterstitialAd();
        //核心功能
        ad._ad = new MMAdFullScreenInterstitial(context,id);
        //业务参数
        ad.TAG = "XMInterstitialAd("+id+"):";
        ad._context = context;
        ad._id = id;
        ad._ad.onCreate();
        ad._initState();

        Log.d(ad.TAG, "===小米===  XMInterstitialAd.creator: "+id);
        return ad;
    }
    @Override
    protected void _load() {
        Log.d(TAG, "===小米===  _load");

        //配置
        MMAdConfig adConfig = new MMAdConfig();
        // Same portrait 1080 by 1920 request as the full-screen video wrapper, with deeplinks
        // allowed and the activity as host.
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(_context);

        // The result comes back through onFullScreenInterstitialAdLoaded or
        // onFullScreenInterstitialAdLoadError on this object; toLoad then runs the base-class load
        // step.
        _ad.load(adConfig,this);
        toLoad();
    }

    @Override
    protected void _show() {
        // The listener is attached before showAd so every playback event reaches the base-class
        // hooks; mAd must hold the loaded ad at this point.
        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdShown");
                // Clearing on display means a later destroyAd finds nothing to destroy for this
                // ad.
                mAd.setValue(null);
                adStart(_id);
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClicked");
                adClick();
            }
            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdVideoComplete");
                adEnd();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClosed");
                ///结束了
                toClose();

                // Closing from the SDK runs toClose then adClose; destroying the ad is left to the
                // public closeAd.
                adClose();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                // Skips and render failures are only logged and change no state.
                Log.d(TAG, "===小米=== showAd-onAdReward");
            }
            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
                Log.d(TAG, "===小米=== showAd-onAdRenderFail");
            }
        });
        //展示
        mAd.getValue().showAd(_context);
    }


    @Override
    public void loadAd(){
        Log.d(TAG, "===小米===  loadAd");
        //已经加载事例
        if(_loadstate==2){
            return;
        }else{
            // Only state 0 starts a load; state 2 returns early, and state 1 is left alone, so no
            // second request goes out.
            if(_loadstate==0){
                _load();
            }
        }
    }
    //展示：外部调用
    @Override
    public void showAd(JSONObject info)throws JSONException {
        Log.d(TAG, "===小米=== showAd");
        // _playstate 1 rejects a new show while one is playing; that value is set outside this
        // class.
        if(_playstate==1){
            Log.e(TAG,"showAd:广告正在播放中");
            return;
        }
        if(_loadstate==2){
            _show();
        }else{
            // While loading, the show is remembered in _waitplay rather than dropped, to be acted
            // on after the load.
            if(_loadstate==1){
                _waitplay = true;
            }else{
                if(_loadstate==0){
                    // The flag is set before _load, so it is already true whenever the load result
                    // comes back.
                    _waitplay = true;
                    _load();///加载
                }
            }
        }
    }
    @Override
    public void closeAd() {
        Log.d(TAG, "===小米=== closeAd");
        // The ad is destroyed before toClose; once the shown callback has cleared mAd, destroyAd
        // finds null and does nothing.
        destroyAd();
        toClose();
    }

    @Override
    public void destroyAd() {
        Log.d(TAG, "===小米=== destroyAd");

        // The check covers both a never-loaded slot and an ad already cleared on display.
        if(mAd.getValue()!=null){
            mAd.getValue().onDestroy();
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        Log.d(TAG, "===小米=== :加载成功");
        // A null ad counts as failure: error -100 is stored and the state drops to 0 so loadAd can
        // retry.
        if (ad != null) {
            mAd.setValue(ad);
            adLoadedAndReady();
        }else{
            mAdError.setValue(new MMAdError(-100));
            _loadstate = 0;
        }
    }
    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        Log.d(TAG, "===小米=== 加载失败"+error.toString());
        // The error is kept in mAdError before the state drops to 0, making the next loadAd send a
        // fresh request.
        mAdError.setValue(error);
        _loadstate = 0;
    }
}
