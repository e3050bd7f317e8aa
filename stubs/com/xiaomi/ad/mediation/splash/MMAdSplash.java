// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

public class MMAdSplash {
    /** How long the splash stays before it dismisses itself. */
    public static final long SHOW_MILLIS = 3000;

    private final String adId;

    public MMAdSplash(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    /** Loads the splash, shows it in the config's container, then dismisses it. */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        StubSupport.later(() -> {
            if (adId.isEmpty()) {
                listener.onError(new MMAdError(StubSupport.ERROR_NO_AD_ID));
                return;
            }
            View view = StubSupport.addAdView(config.container, Color.rgb(106, 27, 154),
                    ViewGroup.LayoutParams.MATCH_PARENT, listener::onAdClick);
            listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                StubSupport.removeAdView(view);
                listener.onAdDismissed();
            }, SHOW_MILLIS);
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
