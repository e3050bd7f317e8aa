// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubSupport;

public class MMTemplateAd {
    private final ViewGroup container;
    private View view;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    /** Puts a plain template view into the config's container; a tap on it dismisses it. */
    public void showAd(TemplateAdInteractionListener listener) {
        view = StubSupport.addAdView(container, Color.rgb(46, 125, 50), ViewGroup.LayoutParams.MATCH_PARENT, () -> {
            destroy();
            listener.onAdDismissed();
        });
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        StubSupport.removeAdView(view);
    }

    public interface TemplateAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
