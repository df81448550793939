package com.bytedance.sdk.commonsdk.biz.proguard.device;

/**
 * Today's value of a daily counter kept by PrefsHelper.
 */
public class CountUtils {

    public static int countOf(String key, int defValue) {
        try {
            return PrefsHelper.getInt(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
