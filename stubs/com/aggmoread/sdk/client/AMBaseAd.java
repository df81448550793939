// Stand-in base (not an SDK class) of the aggmoread ad SDK stand-in's ads.
package com.aggmoread.sdk.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

/** Fixed bid price, placeholder "Ad" view and main-thread posting. No network. */
public abstract class AMBaseAd implements AMAdInterface {
    /** Fixed bid price (cents) the stand-in reports. */
    public static final int ECPM = 100;
    /** How long a full-screen or splash placeholder stays before the close callbacks. */
    public static final long SHOW_MILLIS = 2000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public int getEcpm() {
        return ECPM;
    }

    public String getSource() {
        return "stand-in";
    }

    public AMAdExtras getAdExtras() {
        return new AMAdExtras();
    }

    public void notifyBidSuccess(int price) {
    }

    public void notifyBidFail(int winPrice, int reason, Map<String, Object> extra) {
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
        v.setBackgroundColor(0xFF8E44AD);
        v.setMinHeight(120);
        return v;
    }

    /** Puts a placeholder filling the container (the activity's content for an Activity); returns it. */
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
