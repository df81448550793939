package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class EmptyStringCheck {
    private EmptyStringCheck() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
