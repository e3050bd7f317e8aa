// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public String getAdType() {
        return "rewardvideo";
    }

    /** Plays the whole ad over the activity: shown, reward, video complete, closed. */
    public void showAd(Activity activity) {
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(() -> listener.onAdShown(this));
        handler.post(() -> listener.onAdReward(this, new MMAdReward()));
        handler.post(() -> listener.onAdVideoComplete(this));
        handler.post(() -> listener.onAdClosed(this));
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
