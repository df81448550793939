package com.hz.lib.xutil.display;

import android.util.DisplayMetrics;

import com.hz.lib.xutil.XUtil;

/**
 * dp / sp / px conversions with the device's display metrics.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return XUtil.getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }
}
