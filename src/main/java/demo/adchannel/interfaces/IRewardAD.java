/*
 * A rewarded video has only load and show; show reads the call's JSON and may throw.
 */
package demo.adchannel.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频广告
 */
public interface IRewardAD {
    void loadAd();

    void showAd(JSONObject info) throws JSONException;
}
