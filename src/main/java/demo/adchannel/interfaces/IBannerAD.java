/*
 * A banner channel loads ahead of time, shows with the JS call's JSON, then closes or is
 * destroyed.
 */
package demo.adchannel.interfaces;

import org.json.JSONObject;

/**
 * Banner广告
 */
public interface IBannerAD {
    void loadAd();

    void showAd(JSONObject info);

    void closeAd();

    void destroyAd();
}
