// Stand-in helper (not an SDK class) for the ToBid (WindMill) ad SDK stand-in.
package com.windmill.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Main-thread posting and a plain "Ad" placeholder view. No network. */
public final class StandInAds {
    /** How long a splash placeholder stays before the close callback. */
    public static final long SHOW_MILLIS = 2000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    /** Posts to the main thread, at once or after SHOW_MILLIS. */
    public static void post(Runnable r, boolean later) {
        MAIN.postDelayed(r, later ? SHOW_MILLIS : 0);
    }

    /** A plain "Ad" placeholder view, added to the container when one is given. */
    public static View placeholder(Context context, ViewGroup container) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setTextColor(Color.WHITE);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFF16A085);
        v.setMinHeight(120);
        if (container != null) {
            container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return v;
    }
}
