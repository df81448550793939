package com.bytedance.sdk.commonsdk.biz.proguard.ECjLEu12bECjLEu746u12b;

import android.content.Context;

import com.hz.sdk.core.utils.ScreenUtils;

/** Screen and app window sizes in pixels, and the density; hands on to {@link ScreenUtils}. */
public final class m {

    public static int BfwkOQĀBfwkOQबĀ(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int NgFxIaćNgFxIaટć(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int ymGUnwĆymGUnwОĆ(Context context) {
        return ScreenUtils.getAppScreenHeight(context);
    }

    public static int fjJQ4lĄfjJQ4lৌĄ(Context context) {
        return ScreenUtils.getAppScreenWidth(context);
    }

    public static float wouaoząwouaozౖą() {
        return ScreenUtils.getScreenDensity();
    }
}
