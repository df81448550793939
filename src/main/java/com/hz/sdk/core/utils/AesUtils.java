package com.hz.sdk.core.utils;

/**
 * Same AES scheme as the app's Retrofit side; hands on to com.hz.lib.xutil.security.AesUtils.
 */
public class AesUtils {

    public static String encrypt(String data, String key) {
        return com.hz.lib.xutil.security.AesUtils.encrypt(data, key);
    }

    public static String decrypt(String data, String key) {
        return com.hz.lib.xutil.security.AesUtils.decrypt(data, key);
    }
}
