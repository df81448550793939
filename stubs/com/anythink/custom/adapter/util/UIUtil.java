// Stand-in for the TopOn custom-adapter sample's UIUtil: pixel to dp conversion.
package com.anythink.custom.adapter.util;

import android.content.Context;

public class UIUtil {
    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
