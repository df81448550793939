// Stand-in for the Noah (UC) ad SDK's NoahAd.
package com.noah.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of its loaded ads (price, bid notices, validity), plus the stand-in's placeholder "Ad" view and main-thread
 * posting. No network.
 */
public abstract class NoahAd {
    /** Fixed bid price (cents) the stand-in reports. */
    public static final double PRICE = 100;
    /** How long a full-screen or splash placeholder stays before the close callbacks. */
    static final long SHOW_MILLIS = 2000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    final Context context;
    private boolean destroyed;

    NoahAd(Context context) {
        this.context = context;
    }

    public double getPrice() {
        return PRICE;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int winPrice, int reason) {
    }

    public void destroy() {
        destroyed = true;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postLater(Runnable r) {
        MAIN.postDelayed(r, SHOW_MILLIS);
    }

    static View placeholder(Context context) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setTextColor(Color.WHITE);
        v.setTextSize(24);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(0xFFD35400);
        v.setMinHeight(120);
        return v;
    }

    static View showIn(ViewGroup container) {
        View v = placeholder(container.getContext());
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /** Covers the loading activity (if the ad was loaded with one) with a placeholder; returns it or null. */
    View showOverContext() {
        return context instanceof Activity
                ? showIn((ViewGroup) ((Activity) context).findViewById(android.R.id.content)) : null;
    }

    static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
