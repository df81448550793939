package com.hz.lib.xutil.resources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hz.lib.xutil.XUtil;

/**
 * Resource values read with the application context.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static Resources getResources() {
        return XUtil.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUtil.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(XUtil.getContext(), resId);
    }

    /**
     * The dimension in pixels as a float (not rounded).
     */
    public static float getDimens(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }
}
