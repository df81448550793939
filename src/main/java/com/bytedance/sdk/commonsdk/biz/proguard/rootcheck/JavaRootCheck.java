package com.bytedance.sdk.commonsdk.biz.proguard.rootcheck;

import android.os.Build;

import java.io.File;

/**
 * Root check from Java: 11 when an su binary is on one of the usual paths, 12 when the system is
 * a test-keys build, else 0.
 */
public final class JavaRootCheck {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static int check() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 11;
            }
        }
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys") ? 12 : 0;
    }
}
