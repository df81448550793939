package com.bytedance.sdk.commonsdk.biz.proguard.reporter;

import android.content.Context;

/**
 * The reporter used before the host hands over its ICommonParams: no device id, no custom data.
 */
public class CrashReporterFactory {
    public static CrashReporter create(Context context) {
        return new CrashReporter(context, null, null);
    }
}
