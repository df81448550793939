// Stand-in for the Ohayoo common SDK's logger.
package com.bytedance.sdk.commonsdk.api.utils;

import android.util.Log;

public class LGBase {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
