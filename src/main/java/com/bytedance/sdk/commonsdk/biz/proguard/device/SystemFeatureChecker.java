package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.os.Build;

/**
 * Whether the platform's native crash reporting takes over from the SDK's own handler: true on
 * API 31+ builds that ship a tombstone-producing debuggerd for apps (user-debug and eng builds).
 */
public class SystemFeatureChecker {

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !"user".equals(Build.TYPE);
    }
}
