/*
 * Single-method contract turning a keyed byte array into a string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

public interface BytesEncoder {
    String encode(String key, byte[] value);
}
