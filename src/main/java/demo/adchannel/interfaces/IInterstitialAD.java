/*
 * An interstitial loads, then shows from the JS call's JSON, which may throw JSONException. It is
 * then closed or destroyed.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告
 */
public interface IInterstitialAD {
    void loadAd();

    void showAd(JSONObject info) throws JSONException;

    void closeAd();

    void destroyAd();
}
