/*
 * Singleton that starts the Xiaomi mediation ad SDK and game platform, then serves ad requests by
 * placement id and channel. Each load or show call fetches an ad object from a per-type cache, or
 * creates one on first use. On failure, most calls notify script through SysMgr.runJS with a
 * callback name built from the id. In the shown branches, only the XM channel creates objects,
 * plus DEEPLINK for express ads, so other channels return null and take the failure path. The
 * platform flow runs initMiCommp, then miLogin from its init callback. miLogin stores the static
 * uid and hands uid and session to script.
 */
package demo.adchannel;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import config.PackageConfig;

import demo.MainActivity;
import demo.adchannel.deeplink.DeepLinkExpressAD;
import demo.adchannel.def.ADChannelDef;
import demo.adchannel.interfaces.IBannerAD;
import demo.adchannel.interfaces.IExpressAD;
import demo.adchannel.interfaces.IFullScreenAD;
import demo.adchannel.interfaces.IInterstitialAD;
import demo.adchannel.interfaces.IRewardAD;
import demo.adchannel.interfaces.ISplashAD;
import demo.adchannel.xm.XMBannerAd;
import demo.adchannel.xm.XMExpressAd;
import demo.adchannel.xm.XMFullVideo;
import demo.adchannel.xm.XMInterstitialAd;
import demo.adchannel.xm.XMRewardVideo;
import demo.adchannel.xm.XMSplashAd;
import demo.def.PlatformTypeDef;
import demo.sys.SysMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理所有广告渠道的类
 */
public class AdChannelMgr {
    private static String TAG = "AdChannelMgr";

    /**
     * Created on the first getInst call; every later call returns the same instance.
     */
    private static AdChannelMgr _inst;
    public static AdChannelMgr getInst() {
      if (_inst == null) _inst = new AdChannelMgr();
      return _inst;
    }

    /**
     * Set by Init. initMiCommp dereferences it, so Init must run first or that call throws
     * NullPointerException.
     */
    private Application _application;

  /**
   * Stays empty until a login finishes with code 0, and is shared by every caller of getUid.
   */
  public static String uid = "";

    /**
     * All six caches use the key channel + "_" + id. An id such as "1001" requested under two
     * channels therefore gets two separate ad objects.
     */
    private HashMap<String, ISplashAD> _splashADMap = new HashMap<>();
    private HashMap<String, IRewardAD> _rewardADMap = new HashMap<>();
    private HashMap<String, IFullScreenAD> _fullADMap = new HashMap<>();
    private HashMap<String, IBannerAD> _bannerADMap = new HashMap<>();
    private HashMap<String, IExpressAD> _expressADMap = new HashMap<>();
    private HashMap<String, IInterstitialAD> _intersitialADMap = new HashMap<>();

    /************************************** 广告初始化 *************************************/

    /**
     * 初始化广告SDK
     */
    public void Init(Application app) {

      _application = app;
      Log.d(TAG, "小米初始化");

      // One flag drives both setDebug and setStaging, so both are off together.
      Boolean isDebug = false;

      // mediation config
      MiMoNewSdk.init(_application,PackageConfig.xmAppId,
          "动物驯兽大师",
              new MIMOAdSdkConfig.Builder()
                      .setDebug(isDebug)
                      .setStaging(isDebug)
                      .build(),
              new IMediationConfigInitListener(){
                  @Override
                  public void onSuccess() {
                      //初始化成功
                      Log.d(TAG, "===小米初始化===mediation config init success");
                  }

                  @Override
                  public void onFailed(int errCode) {
                      Log.d(TAG, "===小米初始化===mediation config init failed");
                  }
              });

      // MiCommplatform is also initialized here, but this callback only logs. The same setup in
      // initMiCommp goes on to start login.
      MiAppInfo appInfo = new MiAppInfo();
      appInfo.setAppId("YOUR_MI_APP_ID");
      appInfo.setAppKey("YOUR_MI_APP_KEY");
      
      Log.e("===小米初始化===", "_application" + _application.toString());
      MiCommplatform.Init(_application, appInfo, new OnInitProcessListener() {
        @Override
        public void finishInitProcess(List<String> errMsg, int code) {
          Log.d(TAG, "===小米初始化=== finishInitProcess");
        }
        @Override
        public void onMiSplashEnd() {
          Log.d(TAG, "===小米初始化=== onMiSplashEnd");
        }
      });
    }

    /**
     * Returns the empty string until miLogin's success case has run.
     */
    public String getUid() {
        Log.d(TAG, "===小米初始化==  获取用户UID: "+uid);
        return uid;
    }

    /**
     * 初始化激活
     */
    public void InitActive(String ttPositionID)
    {
        // TT激活上报
        if (PackageConfig.actReportPFType.equals("sdk"))
        {
            // The TT branch matches only when ttPositionID also equals TT_ACTIVE_POSITION. The KS
            // and GDT branches match on the report platform alone. Nothing runs unless
            // actReportPFType is "sdk".
            if (PackageConfig.actReportPF.equals(PlatformTypeDef.PF_TT) && 
            PackageConfig.TT_ACTIVE_POSITION.equals(ttPositionID))
            {
            }
            else if (PackageConfig.actReportPF.equals(PlatformTypeDef.PF_KS))
            {

            }
            else if (PackageConfig.actReportPF.equals(PlatformTypeDef.PF_GDT))
            {

            }
        }
    }

    /**
     * 获取广告实例
     */
    private ISplashAD _getOrCreatorSplahAD(String id, String channel)
    {
        String key = channel + "_" + id;
        // Returns the cached instance when one exists; the creation branches run only on a cache
        // miss.
        ISplashAD ad = _splashADMap.get(key);
        if (ad == null) {
          if (channel.equals(ADChannelDef.GDT))
          {
          }
          else if (channel.equals(ADChannelDef.CSJ))
          {
          }
          else if (channel.equals(ADChannelDef.TOPON))
          {
          }
          else if (channel.equals(ADChannelDef.XM))
          {
            // Creation uses MainActivity.Inst, so the activity must already exist when an XM ad is
            // first requested.
            ad = XMSplashAd.creator(MainActivity.Inst, id);
          }

          // Only non-null results are cached, so a failed creation is tried again on the next
          // request for the same key.
          if (ad != null) _splashADMap.put(key, ad);
      }

        return ad;
    }

    private IRewardAD _getOrCreatorRewardAD(String id, String channel)
    {
      String key = channel + "_" + id;
      IRewardAD ad = _rewardADMap.get(key);
      if (ad == null) {
        if (channel.equals(ADChannelDef.GDT))
        {
        }
        else if (channel.equals(ADChannelDef.CSJ))
        {
        }
        else if (channel.equals(ADChannelDef.TOPON))
        {
          
        }
        else if (channel.equals(ADChannelDef.KS))
        {
        }
        else if (channel.equals(ADChannelDef.SIGMOB))
        {
        }
        else if (channel.equals(ADChannelDef.XM))
        {
          // XM reward ads are created against the current MainActivity instance and reused for
          // every later load and show with this key.
          ad = XMRewardVideo.creator(MainActivity.Inst, id);
        }

        if (ad != null)
          _rewardADMap.put(key, ad);
      }

      return ad;
    }

    private IFullScreenAD _getOrCreatorFullAD(String id, String channel)
    {
        String key = channel + "_" + id;
        IFullScreenAD ad = _fullADMap.get(key);
        if (ad == null) {
          if (channel.equals(ADChannelDef.CSJ))
          {
          }
          else if (channel.equals(ADChannelDef.KS))
          {
          }
          else if (channel.equals(ADChannelDef.TOPON))
          {
          }
          else if (channel.equals(ADChannelDef.XM))
          {
            // Once created, the full-screen ad object serves both loadFullScreenVideo and
            // showFullScreenVideo for the same channel and id.
            ad = XMFullVideo.creator(MainActivity.Inst, id);
          }

          if (ad != null) _fullADMap.put(key, ad);
      }

        return ad;
    }

    private IBannerAD _getOrCreatorBannerAD(String id, String channel)
    {
      String key = channel + "_" + id;
      IBannerAD ad = _bannerADMap.get(key);
      if (ad == null) {
        if (channel.equals(ADChannelDef.GDT))
        {
        }
        else if (channel.equals(ADChannelDef.CSJ))
        {
        }
        else if (channel.equals(ADChannelDef.TOPON))
        {
        }
        else if (channel.equals(ADChannelDef.XM))
        {
          Log.d(TAG, "===小米初始化==  Banner广告");
          // Banner ads are cached like the other types, so loadBannerAd and showBannerAd act on
          // the same object.
          ad = XMBannerAd.creator(MainActivity.Inst,id);
        }

        if (ad != null) _bannerADMap.put(key, ad);
    }

    return ad;
    }

    private IExpressAD _getOrCreatorExpressAD(String id, String channel, int designH)
    {
      String key = channel + "_" + id;
      IExpressAD ad = _expressADMap.get(key);
      if (ad == null) {
        if (channel.equals(ADChannelDef.GDT))
        {
        }
        else if (channel.equals(ADChannelDef.CSJ))
        {
        }
        else if (channel.equals(ADChannelDef.TOPON))
        {
        }
        else if (channel.equals(ADChannelDef.KS))
        {
        }
        else if (channel.equals(ADChannelDef.DEEPLINK))
        {
          ad = DeepLinkExpressAD.creator(MainActivity.Inst, id);
        }
        else if (channel.equals(ADChannelDef.XM))
        {
          Log.d(TAG, "===小米初始化==  Banner广告");
          // designH reaches the creator only on a cache miss. A later call with a different height
          // reuses the existing object, although showExpressAd still passes the new height to
          // showAd.
          ad = XMExpressAd.creator(MainActivity.Inst, id, designH);
        }

        if (ad != null) _expressADMap.put(key, ad);
        }

        return ad;
    }
    private IInterstitialAD _getOrCreatorInterstitialAD(String id, String channel)
    {
      String key = channel + "_" + id;
      IInterstitialAD ad = _intersitialADMap.get(key);
      if (ad == null) {
        if (channel.equals(ADChannelDef.GDT))
        {
        }
        else if (channel.equals(ADChannelDef.CSJ))
        {
        }
        else if (channel.equals(ADChannelDef.TOPON))
        {
        }
        else if (channel.equals(ADChannelDef.XM))
        {
          Log.d(TAG, "===小米初始化==  插屏广告");
          // Interstitials follow the same pattern: one object per channel and id, shared by load
          // and show.
          ad = XMInterstitialAd.creator(MainActivity.Inst, id);
        }

        if (ad != null) _intersitialADMap.put(key, ad);
      }

      return ad;
    }

    public void loadBannerAd(String id, String channel) {
      // Unlike the other load methods, a failed banner creation is only logged, and script gets no
      // callback.
      IBannerAD ad = _getOrCreatorBannerAD(id, channel);
      if (ad == null) {
        Log.e(TAG, "showRewardedVideoAd->创建banner失败 channel:" + channel + " id:" + id);
        return ;
      }

      ad.loadAd();
    }

    public void showBannerAd(String id, String channel, int designW, JSONObject jsonObject) {
      IBannerAD ad = _getOrCreatorBannerAD(id, channel);
      if (ad == null) {
        Log.e(TAG, "showBannerAd->创建banner失败 channel:" + channel + " id:" + id);
        return;
      }

      // Display options from jsonObject go to the ad object unchanged; designW is not passed on.
      ad.showAd(jsonObject);
    }

  public void closeBanner(String id, String channel) {
        if(id != "" && _bannerADMap.get(id) != null) {
            IBannerAD ad = _bannerADMap.get(id);
            ad.closeAd();
        }
        // Every cached banner is closed, whatever id and channel were passed, so all banners are
        // hidden together.
        Set<String> keySet = _bannerADMap.keySet();
        Iterator<String> keys = keySet.iterator();
        while (keys.hasNext()){
            String key = keys.next();
            IBannerAD ad = _bannerADMap.get(key);
            ad.closeAd();
        }
  }

    public void loadInterstitialAd(String id, String channel)
    {
        IInterstitialAD ad = _getOrCreatorInterstitialAD(id, channel);
        if (ad == null) {
          Log.e(TAG, "loadInterstitialAd->加载Interstitial失败 channel:" + channel + " id:" + id);
          // Example: id "abc" with no matching creator runs
          // jsbridge_loadInterstitialBack_abc('fail') in script.
          SysMgr.getInst().runJS("jsbridge_loadInterstitialBack_" + id + "('fail')");
          return;
        }
        ad.loadAd();
    }

    public void showInterstitialAd(JSONObject jsonObject) throws JSONException {

        Log.d(TAG, "===小米初始化==  showInterstitialAd");
        // id and channel come from the request JSON. A missing key throws JSONException to the
        // caller before any ad lookup.
        String id = jsonObject.getString("id");
        String channel = jsonObject.getString("channel");
        IInterstitialAD ad = _getOrCreatorInterstitialAD(id, channel);
        if (ad == null) {
          Log.e(TAG, "showInterstitialAd->创建Interstitial失败 channel:" + channel + " id:" + id);
          // Show failures report 'error', while load failures report 'fail'.
          SysMgr.getInst().runJS("jsbridge_showInterstitialBack_" + id + "('error')");
          return;
        }

        ad.showAd(jsonObject);
    }

    

    /************************************** 广告展示　*************************************/

    /**
     * 启屏
     */
    public void showSplashAd(String id, String channel)
    {
        // A failed splash creation is only logged, and no script callback is made.
        ISplashAD ad = _getOrCreatorSplahAD(id, channel);
        if (ad == null) {
          Log.e(TAG, "showSplashAd->创建开屏失败 channel:" + channel + " id:" + id);
          return;
        }
        ad.showAd();
    }

    /**
     * 视频广告
     */
    public void loadRewardVideoAd(String id, String channel)
    {
      IRewardAD ad = _getOrCreatorRewardAD(id, channel);
      if (ad == null) {
        Log.e(TAG, "loadRewardVideoAd->创建视频失败 channel:" + channel + " id:" + id);
        // Script learns of a creation failure only through this callback, for example
        // jsbridge_loadRewardVideoBack_abc('fail') for id "abc".
        SysMgr.getInst().runJS("jsbridge_loadRewardVideoBack_" + id + "('fail')");
        return ;
      }
      ad.loadAd();

    }

    public void showRewardedVideoAd(JSONObject jsonObject) throws JSONException {
      String id = jsonObject.getString("id");
      String channel = jsonObject.getString("channel");

      IRewardAD ad = _getOrCreatorRewardAD(id, channel);
      if (ad == null) {
        Log.e(TAG, "showRewardedVideoAd->创建视频失败 channel:" + channel + " id:" + id);
        // The whole request JSON is kept, so the ad object receives it unchanged in showAd below.
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_" + id + "('error')");
        return;
      }

      ad.showAd(jsonObject);
    }

    /**
     * 加载全屏视频
     */
    public void loadFullScreenVideo(String id, String channel) {

        IFullScreenAD ad = _getOrCreatorFullAD(id, channel);
        if (ad == null) {
          Log.e(TAG, "loadFullScreenVideo->创建全屏视频失败 channel:" + channel + " id:" + id);
          // Same failure contract as reward video, with its own callback prefix and 'fail'.
          SysMgr.getInst().runJS("jsbridge_loadFullScreenVideoBack_" + id + "('fail')");
          return ;
        }
        ad.loadAd();
    }

    /**
     * 显示全屏视频
     */
    public void showFullScreenVideo(JSONObject jsonObject) throws JSONException {

        String id = jsonObject.getString("id");
        String channel = jsonObject.getString("channel");
        IFullScreenAD ad = _getOrCreatorFullAD(id, channel);
        if (ad == null) {
          Log.e(TAG, "showFullScreenVideo->创建全屏视频失败 channel:" + channel + " id:" + id);
          // Reports 'error' through the show callback when no full-screen ad can be made for this
          // channel.
          SysMgr.getInst().runJS("jsbridge_showFullScreenVideoBack_" + id + "('error')");
          return;
        }
        ad.showAd(jsonObject);
    }

    public void loadExpressAd(String id, String channel, int designH) {
      IExpressAD ad = _getOrCreatorExpressAD(id, channel, designH);
      if (ad == null) {
        Log.e(TAG, "loadExpressAd->创建视频流失败 channel:" + channel + " id:" + id);
        SysMgr.getInst().runJS("jsbridge_loadExpressBack_" + id + "('fail')");
        return ;
      }
      // The express ad is created with designH if not yet cached, then loaded.
      ad.loadAd();
    }

    public void showExpressAd(String id, String channel, int designH, JSONObject jsonObject, int desW) {
      IExpressAD ad = _getOrCreatorExpressAD(id, channel, designH);
      if (ad == null) {
        Log.e(TAG, "showExpressAd->创建视频流失败 channel:" + channel + " id:" + id);
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + id + "('error')");
        return;
      }
      // Height and options go to showAd; desW is not used.
      ad.showAd(designH, jsonObject);
    }

    public void closeExpressAd(String id, String channel) {
        if(id != "" && _expressADMap.get(id) != null) {
            IExpressAD ad = _expressADMap.get(id);
            ad.closeAd();
        }
        // As with banners, every cached express ad is closed regardless of the arguments.
        Set<String> keySet = _expressADMap.keySet();
        Iterator<String> keys = keySet.iterator();
        while (keys.hasNext()){
            String key = keys.next();
            IExpressAD ad = _expressADMap.get(key);
            ad.closeAd();
        }
  }

    // 初始化小米平台
    public void initMiCommp() {
      MiAppInfo appInfo = new MiAppInfo();
      appInfo.setAppId("YOUR_MI_APP_ID");
      appInfo.setAppKey("YOUR_MI_APP_KEY");
      Log.e("===小米初始化===", "_application" + _application.toString());
      MiCommplatform.Init(_application, appInfo, new OnInitProcessListener() {
        @Override
        public void finishInitProcess(List<String> errMsg, int code) {
          Log.d(TAG, "===小米初始化=== finishInitProcess");
          // Login starts as soon as platform init finishes, whatever code or errMsg it reports.
          getInst().miLogin();
        }
        @Override
        public void onMiSplashEnd() {
          Log.d(TAG, "===小米初始化=== onMiSplashEnd");
        }
      });
    }

    // 绑定实名
    public void realNameVerify() {

      MiCommplatform.getInstance().realNameVerify(MainActivity.Inst,
        new OnRealNameVerifyProcessListener() {
          @Override
          public void onSuccess() {
            Toast.makeText(MainActivity.Inst,"实名认证成功",Toast.LENGTH_SHORT).show();
            // On success, script is told to start the game after the toast. Failure only shows a
            // toast.
            ConchJNI.RunJS("jsbridge_startGame()");
          }
          @Override
          public void onFailure() {
            Toast.makeText(MainActivity.Inst,"实名认证失败",Toast.LENGTH_SHORT).show();
          }
          @Override
          public void closeProgress() {
          }
        });
    }

  // 赋权
  public void jurisdiction() {
    MiCommplatform.getInstance().requestPermission(MainActivity.Inst);
  }

    // 登录
    public void miLogin() {
      Log.d(TAG, "===小米初始化=== miLogin");
      // 获取权限
      MainActivity.Inst.runOnUiThread(() -> {
        jurisdiction();
      });

      MiCommplatform.getInstance().onUserAgreed(MainActivity.Inst);
      MiCommplatform.getInstance().miLogin(MainActivity.Inst, new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
          switch (code) {
            // Code 0 is success. The uid is stored, then {"uid":…,"session":…} is built and passed
            // as a JavaScript object literal. For example, uid "42" and session "s" run
            // jsbridge_miLogin({"uid":"42","session":"s"}). If put throws, authInfo stays empty
            // and the call becomes jsbridge_miLogin().
            case 0:
              // 登录成功
              uid = accountInfo.getUid();
              Log.d(TAG, "===小米初始化=== 登录成功uid : "+uid);
              String session = accountInfo.getSessionId();
              Log.d(TAG, "===小米初始化=== 登录成功session");

              JSONObject jsonObject = new JSONObject();
              String authInfo = "";
              try {
                  jsonObject.put("uid", uid);
                  jsonObject.put("session", session);
                  authInfo = jsonObject.toString();
              } catch (JSONException e) {
                  e.printStackTrace();
              }
              ConchJNI.RunJS("jsbridge_miLogin(" + authInfo + ")");
              break;
            // Every non-zero code is only logged: uid keeps its previous value and script receives
            // no callback.
            case -18006:
              // 登录操作正在进行中
              Log.d(TAG, "===小米初始化=== 登录操作正在进行中");
              break;
            case -12:
              Log.d(TAG, "===小米初始化=== 登陆失败");
              break;
            case -102:
              Log.d(TAG, "===小米初始化=== 登陆失败");
              break;
            default:
              Log.d(TAG, "===小米初始化=== 登录失败2");
              // 登录失败
              break;
          }
        }
      });
    }

}
