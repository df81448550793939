/*
 * Computes and caches a compact name for the current process by replacing the package name with
 * "p" and turning ':' and '.' into '_'.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessUtils;

public class ProcessNameHelper {

    public static String processName;

    public static String getProcessName(Context context) {
        if (processName == null) {
            processName = ProcessUtils.getCurrentProcessName(context);
            // For example, package com.example.app with process com.example.app:push becomes
            // "p:push" and then "p_push".
            processName = processName.replace(context.getPackageName(), "p").replace(":", "_");
            processName = processName.replace(".", "_");
        }
        return processName;
    }

}
