package com.bytedance.sdk.commonsdk.biz.proguard.util;

/** The byte step before Base64 encoding; it leaves the bytes as they are (a copy). */
public final class ByteTransformer {

    public static byte[] transform(byte[] data) {
        return data == null ? null : data.clone();
    }
}
