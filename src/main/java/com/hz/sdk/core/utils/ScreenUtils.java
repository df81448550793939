package com.hz.sdk.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Full screen width in px, system bars included.
     */
    public static int getScreenWidth(Context context) {
        return getRealSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return getRealSize(context).y;
    }

    /**
     * Width in px of the area the app can use.
     */
    public static int getAppScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    private static Point getRealSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            point.x = context.getResources().getDisplayMetrics().widthPixels;
            point.y = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
