package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.content.SharedPreferences;

public class StorageUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
