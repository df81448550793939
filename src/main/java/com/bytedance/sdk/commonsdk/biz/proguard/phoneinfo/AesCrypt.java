package com.bytedance.sdk.commonsdk.biz.proguard.phoneinfo;

import com.bytedance.sdk.commonsdk.biz.proguard.device.AesHelper;

/** AES text encryption with a key; hands on to {@link AesHelper}. */
public final class AesCrypt {

    public static String encrypt(String text, String key) {
        return AesHelper.aesEncrypt(text, key);
    }

    public static String decrypt(String text, String key) {
        return AesHelper.aesDecrypt(text, key);
    }
}
