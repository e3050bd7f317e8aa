/*
 * Wraps a mediation SDK reward video for one slot id, and tracks _loadstate itself: 0 idle, 1
 * loading, 2 loaded. loadAd moves from 0 to 1 and calls _load, which builds a new loader and sends
 * a request carrying reward settings. A loaded ad goes into mAd and sets state 2; _show runs at
 * once if a show was waiting. showAd plays at state 2, queues at 1 or 0, and starts loading at 0.
 * Toasts on MainActivity.Inst tell the user about loading, success and failure.
 */
package demo.adchannel.xm;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import demo.MainActivity;
import demo.adchannel.BaseRewardVideo;

import org.json.JSONException;
import org.json.JSONObject;

public class XMRewardVideo extends BaseRewardVideo implements MMAdRewardVideo.RewardVideoAdListener {
    /**
     * Activity used to build each loader, in the reward config, and as the host passed to showAd.
     */
    private AppCompatActivity _context;     //广告业务上下文
    private MMAdConfig _config;//配置信息
    /**
     * Replaced by a new loader on every _load call.
     */
    private MMAdRewardVideo _ad; //核心功能

    /**
     * Ad from the loaded callback; _show reads it and the shown callback clears it.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();


    /**
     * 创建器
     * */
    public static XMRewardVideo creator(AppCompatActivity context, String id){
        // No loader is built here; the first one is made on the first load, after _initState has
        // set the base state.
        XMRewardVideo ad = new XMRewardVideo();

        ad.TAG = "XMRewardVideo("+id+"):";
        ad._context = context;
        ad._id = id;
        ad._initState();

        Log.d(ad.TAG, "===小米===  XMJRewardVideo.creator: "+id);
        return ad;
    }
    @Override
    protected void _load() {
        // A new loader per request means a retry after failure does not reuse the previous loader
        // object.
        _ad = new MMAdRewardVideo(_context,_id);
        Log.d(TAG, "===小米=== _load");

        // Portrait 1080 by 1920 request as in the other wrappers, plus a reward of 5 under the
        // name set below and a fixed user id.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        //激励视频奖励数量
        adConfig.rewardCount = 5;
        //激励视频金币名称
        adConfig.rewardName = "金币";
        //设置用户ID
        adConfig.userId = "test1234";
        //激励视频业务场景所在Activity设置
        adConfig.setRewardVideoActivity(_context);

        // Results arrive at onRewardVideoAdLoaded or onRewardVideoAdLoadError on this object; when
        // reached from loadAd, the state is already 1 here.
        _ad.load(adConfig,this);
        toLoad();
    }

    @Override
    protected void _show() {
        Log.d(TAG, "===小米=== _show");

        // The listener is attached before showAd so playback, reward and error events reach the
        // base-class hooks.
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdShown");
                // The stored ad is dropped once displayed, so it cannot be handed to _show again.
                mAd.setValue(null);
                adStart(_id);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClicked");
                adClick();
            }
            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Log.d(TAG, "===小米=== showAd-onAdError");
                // Show errors are reported with the ad's type and a fixed code "0", whatever error
                // the SDK passes.
                adShowFail(ad.getAdType(),"0");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdVideoComplete");
                adEnd();
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.d(TAG, "===小米=== showAd-onAdClosed");
                adClose();
            }
            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                Log.d(TAG, "===小米=== showAd-onAdReward");
                // The reward is reported with the slot id when the SDK grants it, apart from
                // completion in onAdVideoComplete.
                adReward(_id);
            }
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                // Skips are only logged and change no state.
                Log.d(TAG, "===小米=== showAd-onAdReward");
            }
        });

        //展示
        mAd.getValue().showAd(_context);
    }





    @Override
    public void loadAd() {
        Log.d(TAG, "===小米=== loadAd");
        // State 1 is set here before the request, so a second loadAd or showAd during the request
        // sees it as loading.
        if(_loadstate==2){
            return;
        }else{
            if(_loadstate==0){
                _loadstate = 1;
                _load();
            }
        }
    }
    //展示：外部调用
    @Override
    public void showAd(JSONObject info)throws JSONException {
        Log.d(TAG, "===小米=== showAd"+_loadstate);
        // The request is kept in _info before the state is checked.
        _info = info;
        if(_loadstate==2){
            _show();
        }else{
            if(_loadstate==1){
                // At state 1 the caller's "wait" boolean decides whether the ad plays once loaded;
                // getBoolean throws JSONException if the key is absent or not a boolean.
                _waitplay = info.getBoolean("wait");
                Toast.makeText(MainActivity.Inst,"广告加载中",Toast.LENGTH_SHORT).show();
            }else{
                if(_loadstate==0){
                    // From idle a show always waits: the flag is set before loadAd, so state goes
                    // 0 to 1 here, then 2 and _show when the loaded callback runs.
                    _waitplay = true;
                    Toast.makeText(MainActivity.Inst,"广告加载中",Toast.LENGTH_SHORT).show();
                    loadAd();
                }
            }
        }
    }

    ////////广告监听
    /**
     * 广告加载成功
     * */
    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        Log.d(TAG, "===小米===  :加载成功");
        if (ad != null) {
            // Toasts go through MainActivity.Inst, not this wrapper's own context.
            Toast.makeText(MainActivity.Inst,"广告加载成功",Toast.LENGTH_SHORT).show();
            mAd.setValue(ad);
            _loadstate = 2;
            // A show asked before the ad was ready plays now.
            if(_waitplay){
                _waitplay = false;
                _show();
            }
        }else{
            // A null ad counts as failure: error -100 is stored, the state goes back to 0, and any
            // waiting show is dropped.
            mAdError.setValue(new MMAdError(-100));
            _loadstate = 0;
            _waitplay = false;
        }
    }
    /**
     * 广告加载失败
     * */
    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        // Back to 0 so loadAd will request again; a waiting show is dropped, not played by a later load.
        _loadstate = 0;
        _waitplay = false;
        Log.d(TAG, "===小米===  :加载失败"+mmAdError.toString());
        Toast.makeText(MainActivity.Inst,"广告请求失败",Toast.LENGTH_SHORT).show();
    }


}
