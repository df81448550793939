package com.bytedance.sdk.commonsdk.biz.proguard.process;

import android.content.Context;

/** The name of the current process. */
public final class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        return ProcessNameReader.read(context).getProcessName();
    }
}
