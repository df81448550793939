package com.hz.lib.xutil.display;

import android.app.Activity;
import android.view.View;

/**
 * System bar visibility.
 */
public final class BarUtils {

    private BarUtils() {
    }

    /**
     * Shows or hides the navigation bar of the activity's window (hidden it comes back on swipe).
     */
    public static void setNavBarVisibility(Activity activity, boolean visible) {
        View decorView = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(visible ? visibility & ~flags : visibility | flags);
    }
}
