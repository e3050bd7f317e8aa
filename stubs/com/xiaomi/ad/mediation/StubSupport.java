// Not part of the Xiaomi ad mediation SDK: the helpers its stand-ins in stubs/ share.
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StubSupport {
    /** The error a load answers when its ad id is empty. */
    public static final int ERROR_NO_AD_ID = -1;
    /** The error a full-screen load answers when its config names no activity to show in. */
    public static final int ERROR_NO_ACTIVITY = -2;

    /** SDK answers come later on the main looper, never inside the call that asks. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A plain view with the word "AD" on the given colour, put into the container; a tap runs onTap. */
    public static View addAdView(ViewGroup container, int color, int height, Runnable onTap) {
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> onTap.run());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public static void removeAdView(View view) {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
