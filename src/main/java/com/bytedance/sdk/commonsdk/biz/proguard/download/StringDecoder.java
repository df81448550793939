package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Hidden-string decoder: decodes nothing and returns an empty string. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return "";
    }
}
