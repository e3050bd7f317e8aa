/*
 * Gives the game's JS static entry points to call by name. Each one parses its JSON argument on
 * the main thread and forwards the fields to the AdChannelMgr singleton. Load calls pass only id
 * and channel. Show calls for rewarded, full-screen, interstitial, banner and express ads also
 * pass the whole parsed object, so a channel can read extra keys. Results reach the JS later
 * through callbacks. The one exception is jsbridge_getUid, which returns its value directly.
 */
package demo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import demo.adchannel.AdChannelMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏 JS 通过引擎按方法名调用的入口。Each method takes the JSON string the JS passes; calls arrive
 * on the engine's thread, so the work is posted to the main looper, and a JSONException is logged
 * there.
 */
public class JSBridge {
    private static final String TAG = "JSBridge";

    /**
     * Lets each entry point hand post a lambda whose getString calls may throw JSONException,
     * which a Runnable could not declare.
     */
    private interface Call {
        void run(JSONObject jo) throws JSONException;
    }

    private static void post(final String json, final Call call) {
        // A fresh Handler is made per call, and the lambda runs later. The entry point returns to
        // JS before any ad work starts, and calls posted back to back run in the order they were
        // posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // A null json, as the account calls pass, yields a null jo, so those lambdas must
                // not touch it. A malformed string throws here, and nothing is forwarded. Only
                // JSONException is caught, so any other exception from the call is thrown on the
                // main thread.
                call.run(json == null ? null : new JSONObject(json));
            } catch (JSONException e) {
                Log.e(TAG, "JSON error: " + json, e);
            }
        });
    }

    /** {"code":..,"channel":..} */
    public static void jsbridge_showSplash(String json) {
        // getString throws when code or channel is missing, so the call is skipped and only
        // logged.
        post(json, jo -> AdChannelMgr.getInst().showSplashAd(jo.getString("code"), jo.getString("channel")));
    }

    /************************************** 视频 *************************************/

    public static void jsbridge_loadRewardVideoAd(String json) {
        // Loads take id and channel alone, for example {"id":"b1","channel":"xiaomi-app"}.
        post(json, jo -> AdChannelMgr.getInst().loadRewardVideoAd(jo.getString("id"), jo.getString("channel")));
    }

    public static void jsbridge_showRewardedVideoAd(String json) {
        // The whole object goes through, so the channel's show can read keys beyond id and
        // channel.
        post(json, jo -> AdChannelMgr.getInst().showRewardedVideoAd(jo));
    }

    public static void jsbridge_loadFullScreenVideo(String json) {
        post(json, jo -> AdChannelMgr.getInst().loadFullScreenVideo(jo.getString("id"), jo.getString("channel")));
    }

    public static void jsbridge_showFullScreenVideo(String json) {
        post(json, jo -> AdChannelMgr.getInst().showFullScreenVideo(jo));
    }

    /************************************** 插屏 *************************************/

    public static void jsbridge_loadInterstitialAd(String json) {
        post(json, jo -> AdChannelMgr.getInst().loadInterstitialAd(jo.getString("id"), jo.getString("channel")));
    }

    public static void jsbridge_showInterstitialAd(String json) {
        post(json, jo -> AdChannelMgr.getInst().showInterstitialAd(jo));
    }

    /************************************** Banner *************************************/

    public static void jsbridge_loadBannerAd(String json) {
        post(json, jo -> AdChannelMgr.getInst().loadBannerAd(jo.getString("id"), jo.getString("channel")));
    }

    /** {"id":..,"channel":..,"designW":..}; designW may be left out */
    public static void jsbridge_showBannerAd(String json) {
        // optInt gives 0 when designW is absent or not a number, so
        // {"id":"b1","channel":"xiaomi-app"} shows with designW 0.
        post(json, jo -> AdChannelMgr.getInst().showBannerAd(jo.getString("id"), jo.getString("channel"),
                jo.optInt("designW"), jo));
    }

    public static void jsbridge_closeBanner(String json) {
        post(json, jo -> AdChannelMgr.getInst().closeBanner(jo.getString("id"), jo.getString("channel")));
    }

    /************************************** 模板广告 *************************************/

    /** {"id":..,"channel":..,"designH":..} */
    public static void jsbridge_loadExpressAd(String json) {
        // An absent designH also becomes 0 rather than failing the call.
        post(json, jo -> AdChannelMgr.getInst().loadExpressAd(jo.getString("id"), jo.getString("channel"),
                jo.optInt("designH")));
    }

    /** {"id":..,"channel":..,"designH":..,"designW":..}, plus the ad's own data for a deep-link ad */
    public static void jsbridge_showExpressAd(String json) {
        // Argument order differs from the banner call: designH comes before jo, and designW comes
        // last.
        post(json, jo -> AdChannelMgr.getInst().showExpressAd(jo.getString("id"), jo.getString("channel"),
                jo.optInt("designH"), jo, jo.optInt("designW")));
    }

    public static void jsbridge_closeExpressAd(String json) {
        post(json, jo -> AdChannelMgr.getInst().closeExpressAd(jo.getString("id"), jo.getString("channel")));
    }

    /************************************** 小米账号 *************************************/

    /** Initialises the Xiaomi game SDK, then signs in; the JS gets jsbridge_miLogin({...}). */
    public static void jsbridge_initMiCommp() {
        post(null, jo -> AdChannelMgr.getInst().initMiCommp());
    }

    /** On success the JS gets jsbridge_startGame(). */
    public static void jsbridge_realNameVerify() {
        post(null, jo -> AdChannelMgr.getInst().realNameVerify());
    }

    /** "" before a successful sign-in. */
    public static String jsbridge_getUid() {
        // Not posted, because it must return a value. It runs on the engine's calling thread and
        // reads whatever uid AdChannelMgr holds at that moment.
        return AdChannelMgr.getInst().getUid();
    }
}
