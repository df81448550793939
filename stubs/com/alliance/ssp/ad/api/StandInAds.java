// Stand-in helper (not an SDK class) for the alliance SSP ad SDK stand-in.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Fixed price, main-thread posting and a plain "Ad" placeholder view. No network. */
public final class StandInAds {
    /** Fixed eCPM (cents) the stand-in's ads report. */
    public static final String ECPM = "100";
    /** How long a full-screen or splash placeholder stays before the close callbacks. */
    public static final long SHOW_MILLIS = 2000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postLater(Runnable r) {
        MAIN.postDelayed(r, SHOW_MILLIS);
    }

    public static View placeholder(Context context) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setTextColor(Color.WHITE);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFFC0392B);
        v.setMinHeight(120);
        return v;
    }

    public static View showIn(ViewGroup container) {
        View v = placeholder(container.getContext());
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    public static View showOver(Activity activity) {
        return activity == null ? null : showIn((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
