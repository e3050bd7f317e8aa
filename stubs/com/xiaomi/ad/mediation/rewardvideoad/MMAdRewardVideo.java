// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

public class MMAdRewardVideo {
    private final String adId;

    public MMAdRewardVideo(Context context, String adId) {
        this.adId = adId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        StubSupport.later(() -> {
            if (adId.isEmpty()) listener.onRewardVideoAdLoadError(new MMAdError(StubSupport.ERROR_NO_AD_ID));
            else listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
