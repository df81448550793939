package com.solvenex.ad.common;

import android.content.Context;

/**
 * Size conversions of the ad SDK between dp and px, rounded to the nearest whole value.
 */
public class SDKContext {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dpToInt(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
