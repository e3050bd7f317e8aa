/*
 * Wraps a mediation SDK full-screen interstitial as a full-screen video slot for one slot id. The
 * creator builds the SDK loader and runs its onCreate. loadAd and showAd start a request through
 * _load only when _loadstate is 0. The load callbacks put a returned ad in mAd, or set the state
 * back to 0. _show attaches a playback listener to that stored ad, shows it, and maps its events
 * onto the base-class hooks. The page is only called directly for a show asked while idle.
 */
package demo.adchannel.xm;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import demo.adchannel.BaseFullVideo;
import demo.sys.SysMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class XMFullVideo extends BaseFullVideo implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener{
    /**
     * Loader for this slot id; every _load sends its request through it, with this object as the
     * result listener.
     */
    private MMAdFullScreenInterstitial _ad; //核心功能
    /**
     * Holds the ad from the loaded callback; _show reads it, and the shown callback clears it, so
     * the next playback needs a new load.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Binds the wrapper to the activity and slot id; onCreate runs on the loader before _initState
     * and before any load can be made.
     */
    public static XMFullVideo creator(AppCompatActivity context, String id){
        XMFullVideo ad = new XMFullVideo();
        ad.TAG = "XMFullVideo("+id+"):";
        ad._context = context;
        ad._id = id;
        //核心功能
        ad._ad = new MMAdFullScreenInterstitial(context,id);
        ad._ad.onCreate();
        ad._initState();
        Log.d(ad.TAG, "===小米===  XMFullVideo.creator: "+id);
        return ad;
    }
    /**
     * Replaces the loader with a new one for the same activity and id, running onCreate on it
     * again.
     */
    private void create(){
        _ad = null;
        _ad = new MMAdFullScreenInterstitial(_context,_id);
        _ad.onCreate();
    }
    @Override
    protected void _load() {
        Log.d(TAG,"===小米=== XMFullVideo  _load");

        //广告配置
        MMAdConfig adConfig = new MMAdConfig();
        // Asks for a portrait 1080 by 1920 layout with deeplinks allowed, on both the image and
        // view sizes.
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The activity set here hosts the inserted ad; the request below reports back through
        // onFullScreenInterstitialAdLoaded or onFullScreenInterstitialAdLoadError on this object.
        adConfig.setInsertActivity(_context);
        //核心逻辑
        _ad.load(adConfig,this);

        //加载
        toLoad();
    }
    @Override
    protected void _show() {
        Log.d(TAG, "===小米=== XMFullVideo _show");

        // The listener is attached before showAd so every playback event reaches the base-class
        // hooks; the ad must already have been stored by the loaded callback.
        mAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdShown");
                // The stored ad is dropped as soon as it is displayed, so it cannot be handed to
                // _show a second time.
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

                // The close order is toClose, then adClose, then closeAd, which runs toClose once
                // more.
                adClose();
                closeAd();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                // Skips and render failures are only logged and change no state.
                Log.d(TAG, "===小米=== showAd-onAdReward");
            }
            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
                Log.d(TAG, "===小米=== showAd-onAdRenderFail"+msg);
            }
        });
        //展示
        mAd.getValue().showAd(_context);
    }


    /**
     * 加载广告：外部调用
     * */
    @Override
    public void loadAd() {
        Log.d(TAG,"===小米===  loadAd");
        // Only state 0 starts a load; state 2 returns early, and state 1 does nothing, so repeated
        // calls during a request send no second one.
        if(_loadstate==2){
            return;
        }else{
            if(_loadstate==0){
                _load();
            }
        }
    }
    //展示：外部调用
    @Override
    public void showAd(JSONObject info)throws JSONException {
        Log.d(TAG,"===小米=== showAd");

        // A show asked while loading is dropped here, not queued.
        if(_loadstate==1){
            Log.e(TAG,"showAd:广告正在加载");
            return;
        }

        if(_loadstate==2){
            _show();
        }else{
            if(_loadstate==0){
                _load();///加载
                // From state 0 a load starts, and the page is told through a JS function named
                // from the slot id: id abc calls jsbridge_showFullScreenVideoBack_abc('loading').
                SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_"+_id+"('loading')");
            }
        }
    }

    // 广告加载成功
    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        Log.d(TAG, "===小米=== :加载成功");
        // A null ad counts as failure: error -100 is stored and the state goes back to 0, so a
        // later loadAd retries.
        if (ad != null) {
            mAd.setValue(ad);
            adLoadedAndReady();
        }else{
            mAdError.setValue(new MMAdError(-100));
            _loadstate = 0;
        }
    }
    // 广告加载失败
    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        Log.d(TAG, "===小米=== 失败"+error.toString());
        // Failure only resets the state to 0 so the next loadAd sends a new request; the error is
        // logged but not stored.
        _loadstate = 0;
    }

    /**
     * Public close only runs toClose; the stored SDK ad is left as it is.
     */
    public void closeAd() {
        Log.d(TAG, "===小米=== closeAd");
        toClose();
    }
}
