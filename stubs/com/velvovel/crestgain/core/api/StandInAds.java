// Stand-in helper for the mediation SDK stand-in (not an SDK class): placeholder "Ad" view, main-thread posts, ad info.
package com.velvovel.crestgain.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandInAds {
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
        v.setBackgroundColor(0xFF2E6DB4);
        v.setMinHeight(120);
        return v;
    }

    /** Puts a placeholder filling the container; returns it. */
    public static View showIn(ViewGroup container) {
        View v = placeholder(container.getContext());
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /** Covers the activity's content with a placeholder; returns it (null without an activity). */
    public static View showOver(Activity activity) {
        if (activity == null) {
            return null;
        }
        return showIn((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /** Shows a placeholder over the activity: runs shown at once, then after SHOW_MILLIS removes it and runs done. */
    public static void showFullScreen(Activity activity, final Runnable shown, final Runnable done) {
        final View v = showOver(activity);
        post(shown);
        postLater(new Runnable() {
            @Override
            public void run() {
                remove(v);
                done.run();
            }
        });
    }

    public static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
