// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StubSupport;

public class MMBannerAd {
    private final ViewGroup container;
    private View view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    /** Puts a plain banner into the config's container; a tap on it dismisses it. */
    public void show(AdBannerActionListener listener) {
        view = StubSupport.addAdView(container, Color.rgb(21, 101, 192), ViewGroup.LayoutParams.WRAP_CONTENT, () -> {
            destroy();
            listener.onAdDismissed();
        });
        listener.onAdShow();
    }

    public void destroy() {
        StubSupport.removeAdView(view);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
