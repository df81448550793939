package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.util.Log;

/** Error log. */
public final class Logger {

    public static void error(String msg, Throwable e) {
        Log.e("Logger", msg, e);
    }
}
