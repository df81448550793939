package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.util.Base64;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    /** flags are the android.util.Base64 flags, e.g. 2 = NO_WRAP. */
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
