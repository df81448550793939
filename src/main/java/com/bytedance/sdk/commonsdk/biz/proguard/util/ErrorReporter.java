package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.util.Log;

/** Reports an error that was caught and not rethrown. */
public final class ErrorReporter {

    public static void report(Throwable e) {
        Log.e("ErrorReporter", "caught", e);
    }
}
