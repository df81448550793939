package com.bytedance.sdk.commonsdk.biz.proguard.encryptor;

public interface ByteTransformer {
    byte[] encrypt(byte[] data, int seed);
}
