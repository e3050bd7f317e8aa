/*
 * Same lifecycle as a banner, except that showing also takes the design height.
 */
package demo.adchannel.interfaces;

import org.json.JSONObject;

/**
 * 信息流（模板）广告
 */
public interface IExpressAD {
    void loadAd();

    void showAd(int designH, JSONObject info);

    void closeAd();

    void destroyAd();
}
