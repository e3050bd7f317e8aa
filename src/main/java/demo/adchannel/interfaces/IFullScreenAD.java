/*
 * A full-screen video offers only load and show, and show may throw while reading its JSON.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏视频广告
 */
public interface IFullScreenAD {
    void loadAd();

    void showAd(JSONObject info) throws JSONException;
}
