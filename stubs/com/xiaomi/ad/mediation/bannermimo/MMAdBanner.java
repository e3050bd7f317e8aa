// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String adId;

    public MMAdBanner(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        StubSupport.later(() -> {
            if (adId.isEmpty()) listener.onBannerAdLoadError(new MMAdError(StubSupport.ERROR_NO_AD_ID));
            else listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.container)));
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
