package com.bytedance.sdk.commonsdk.biz.proguard.env;

import android.os.Build;

import java.io.File;

/**
 * Root detection: an su binary on the usual paths or a test-keys build.
 */
public class EnvironmentCheck {

    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"};

    public static boolean isDetected() {
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
