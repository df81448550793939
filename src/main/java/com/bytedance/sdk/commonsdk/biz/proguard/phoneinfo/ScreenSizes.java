package com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo;

import android.content.Context;

import com.hz.sdk.core.utils.ScreenUtils;

/** Screen and app window sizes in pixels, and the density; hands on to {@link ScreenUtils}. */
public final class ScreenSizes {

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getAppScreenHeight(Context context) {
        return ScreenUtils.getAppScreenHeight(context);
    }

    public static int getAppScreenWidth(Context context) {
        return ScreenUtils.getAppScreenWidth(context);
    }

    public static float getScreenDensity() {
        return ScreenUtils.getScreenDensity();
    }
}
