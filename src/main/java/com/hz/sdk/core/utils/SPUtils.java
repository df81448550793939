package com.hz.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.sdk.core.SDKCore;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by file name, one instance per name; getInstance() uses the file "spUtils".
 */
public class SPUtils {

    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String spName, int mode) {
        Context context = SDKCore.getContext();
        SharedPreferences preferences;
        try {
            preferences = context.getSharedPreferences(spName, mode);
        } catch (SecurityException e) {
            // world-readable/writeable modes are refused from Android 7 on
            preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        sp = preferences;
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(String spName, int mode) {
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName, mode);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
