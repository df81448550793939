package com.bytedance.sdk.commonsdk.biz.proguard.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessUtils;

/**
 * Completes the crash SDK's set-up once a context is known: the process name, then the flag.
 */
public class AppInitializer {
    public static synchronized void initialize() {
        Context context = CrashSdkHolder.getContext();
        if (CrashSdkHolder.isInitialized() || context == null) {
            return;
        }
        String name = ProcessUtils.getCurrentProcessName(context);
        if (!TextUtils.isEmpty(name)) {
            CrashSdkHolder.setProcessName(name);
        }
        CrashSdkHolder.setInitialized(true);
    }
}
