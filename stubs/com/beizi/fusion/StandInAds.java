// Stand-in helper (not an SDK class) for the BeiZi ad SDK stand-in.
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Fixed price, main-thread posting and a plain "Ad" placeholder view. No network. */
final class StandInAds {
    /** Fixed eCPM (cents) the stand-in's ads report. */
    static final int ECPM = 100;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static View placeholder(Context context) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setTextColor(Color.WHITE);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFF2980B9);
        v.setMinHeight(120);
        return v;
    }
}
