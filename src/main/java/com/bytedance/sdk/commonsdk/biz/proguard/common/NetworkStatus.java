package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessUtils;

public class NetworkStatus {
    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(ProcessUtils.getCurrentProcessName(context));
    }
}
