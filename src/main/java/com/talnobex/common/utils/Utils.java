package com.talnobex.common.utils;

import android.content.Context;

import com.solvenex.risk.core.utils.app.RiskAppUtils;

public final class Utils {
    private Utils() {
    }

    /** True while this app has a process in the foreground. */
    public static boolean isRunningForeground(Context context) {
        return RiskAppUtils.isAppForeground(context);
    }
}
