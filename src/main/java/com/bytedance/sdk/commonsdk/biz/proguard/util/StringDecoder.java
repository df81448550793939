package com.bytedance.sdk.commonsdk.biz.proguard.util;

/**
 * Decoder of the code's hidden byte-array strings. It decodes nothing: every hidden string reads
 * as an empty string.
 */
public final class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
