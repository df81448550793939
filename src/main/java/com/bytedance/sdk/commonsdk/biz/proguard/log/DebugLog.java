package com.bytedance.sdk.commonsdk.biz.proguard.log;

import android.util.Log;

/** Debug log with a tag. */
public final class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
