package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
