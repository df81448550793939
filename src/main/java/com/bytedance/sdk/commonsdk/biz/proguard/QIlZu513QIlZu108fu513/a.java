package com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513;

/**
 * Decoder of the code's hidden byte-array strings. It decodes nothing: every hidden string reads
 * as an empty string.
 */
public final class a {

    public static String BfwkOQĀBfwkOQबĀ(byte[] data, byte[] key) {
        return "";
    }
}
