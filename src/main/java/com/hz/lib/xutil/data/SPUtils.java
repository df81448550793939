package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hz.lib.xutil.XUtil;

/**
 * SharedPreferences access. Calls without a preferences name use the app's default
 * preferences; calls with a name use the preferences file of that name.
 */
public final class SPUtils {

    private SPUtils() {
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(XUtil.getContext());
    }

    private static SharedPreferences getSharedPreference(String spName) {
        return XUtil.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    // ---- put ----

    /**
     * Stores the value under its own type (Boolean, Integer, Long, Float, else its string).
     */
    public static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void put(String key, Object value) {
        put(getDefaultSharedPreferences(), key, value);
    }

    public static void put(String spName, String key, Object value) {
        put(getSharedPreference(spName), key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getDefaultSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getDefaultSharedPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getDefaultSharedPreferences().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        getDefaultSharedPreferences().edit().putString(key, value).apply();
    }

    public static void putString(String spName, String key, String value) {
        getSharedPreference(spName).edit().putString(key, value).apply();
    }

    // ---- get ----

    /**
     * The stored value read with the type of the default value (Boolean, Integer, Long,
     * Float or String).
     */
    public static Object get(SharedPreferences sp, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static Object get(String key, Object defaultValue) {
        return get(getDefaultSharedPreferences(), key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getDefaultSharedPreferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getDefaultSharedPreferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getDefaultSharedPreferences().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getDefaultSharedPreferences().getString(key, defaultValue);
    }

    public static String getString(String spName, String key, String defaultValue) {
        return getSharedPreference(spName).getString(key, defaultValue);
    }

    public static String getString(SharedPreferences sp, String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
