package com.hz.lib.xutil.common;

import android.util.SparseArray;
import android.view.View;

/**
 * Guards against double taps: a second click within the interval is reported as fast.
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500L;
    private static final SparseArray<Long> LAST_CLICK_TIMES = new SparseArray<>();

    private ClickUtils() {
    }

    /**
     * True when the same view was clicked less than 500 ms ago.
     */
    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view == null ? 0 : view.hashCode(), DEFAULT_INTERVAL);
    }

    /**
     * True when the action with this id ran less than interval ms ago; otherwise the time is
     * recorded and false is returned.
     */
    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK_TIMES.get(id);
        if (last != null && now - last >= 0 && now - last < interval) {
            return true;
        }
        LAST_CLICK_TIMES.put(id, now);
        return false;
    }
}
