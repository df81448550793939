package com.bytedance.sdk.commonsdk.biz.proguard.ECjLEu12bECjLEu746u12b;

import com.bytedance.sdk.commonsdk.biz.proguard.device.AesHelper;

/** AES text encryption with a key; hands on to {@link AesHelper}. */
public final class h {

    public static String BfwkOQĀBfwkOQबĀ(String text, String key) {
        return AesHelper.aesEncrypt(text, key);
    }

    public static String wouaoząwouaozౖą(String text, String key) {
        return AesHelper.aesDecrypt(text, key);
    }
}
