package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class SdkLog {
    private SdkLog() {
    }

    public static void logDebug(String tag, String msg) {
        InsightLog.logDebug(tag, msg);
    }
}
