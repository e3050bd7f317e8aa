// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

public class MMAdFullScreenInterstitial {
    private final String adId;

    public MMAdFullScreenInterstitial(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        StubSupport.later(() -> {
            if (adId.isEmpty()) listener.onFullScreenInterstitialAdLoadError(new MMAdError(StubSupport.ERROR_NO_AD_ID));
            else if (config.activity == null) listener.onFullScreenInterstitialAdLoadError(new MMAdError(StubSupport.ERROR_NO_ACTIVITY));
            else listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
