package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class Md5Utils {
    private Md5Utils() {
    }

    public static String md5(String text) {
        return HashUtils.hash(text);
    }
}
