package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;

/**
 * The crash SDK's log; silent when CrashSdkHolder has logging off.
 */
public class ErrorReporter {
    public static void log(String message) {
        if (CrashSdkHolder.isLogEnabled()) {
            Log.i("CrashSdk", message);
        }
    }
}
