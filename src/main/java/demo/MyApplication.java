/*
 * Application subclass whose onCreate runs initConfig, starts the AdChannelMgr singleton with this
 * application, then requests a splash ad through JSBridge. A private helper copies optional keys
 * from a JSON string into static PackageConfig fields.
 */
package demo;

import android.app.Application;
import android.util.Log;

import config.PackageConfig;

import demo.adchannel.AdChannelMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
  @Override
	public void onCreate() {
		super.onCreate();

    // initConfig runs before the ad manager starts, so any PackageConfig values it sets are
    // already in place when Init reads PackageConfig.xmAppId.
    initConfig();

    // 初始化广告SDK
		AdChannelMgr.getInst().Init(this);
        JSBridge.jsbridge_showSplash(
      "{\"code\":\"YOUR_SPLASH_CODE\",\"channel\":\"xiaomi-app\"}");
	}

    /**
     * 解析其他配置项
     */
    private void _parseOtherConfig(String configJson) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(configJson);
            
            // Each key is copied only when present, so absent keys keep their earlier values. A
            // parse or type error is logged, and keys copied before the error stay set.
            if (jo.has("reportPlatform")) PackageConfig.actReportPF = jo.getString("reportPlatform");
            if (jo.has("csjAppId")) PackageConfig.csjAppId = jo.getString("csjAppId");
            if (jo.has("gdtAppId")) PackageConfig.gdtAppId = jo.getString("gdtAppId");
            if (jo.has("ksAppid")) PackageConfig.ksAppid = jo.getString("ksAppid");
            if (jo.has("TOPON_APP_KEY")) PackageConfig.TOPON_APP_KEY = jo.getString("TOPON_APP_KEY");
            if (jo.has("TOPON_APP_ID")) PackageConfig.TOPON_APP_ID = jo.getString("TOPON_APP_ID");
        } catch (JSONException e) {
            Log.e(TAG,"oneKeyShare message error  " + e);
        }
    }

  /**
   * 动态参数在这里设置
   */
  public void initConfig(){}
}
