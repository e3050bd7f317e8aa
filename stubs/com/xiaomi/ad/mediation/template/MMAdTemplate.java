// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String adId;

    public MMAdTemplate(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        StubSupport.later(() -> {
            if (adId.isEmpty()) listener.onTemplateAdLoadError(new MMAdError(StubSupport.ERROR_NO_AD_ID));
            else listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.container)));
        });
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
