/*
 * Persists single values in Android SharedPreferences, each wrapped with today's date string and
 * serialized to JSON, so a stored value counts only for the day it was written. Every put overload
 * builds a DatedValue, stores its JSON under the key as a String and commits synchronously. getInt
 * parses that JSON back and returns the value only when its date equals today's, falling back to
 * the caller's default otherwise. Overloads without a SharedPreferences argument go through the
 * default store returned by getPrefs().
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import model.DatedValue;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solvenex.risk.core.utils.RiskDateUtils;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskSDKUtils;

import java.lang.reflect.Type;
import java.util.Objects;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

public final class PrefsHelper {

    /**
     * Default store shared by all the key-only overloads, so reads and writes without an explicit
     * SharedPreferences hit the same file.
     */
    public static SharedPreferences getPrefs() {
        return getPrefs(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static SharedPreferences getPrefs(String name) {
        // MODE_PRIVATE keeps the file readable only by this app; requireNonNull turns a null
        // result into an immediate NullPointerException here rather than a later one in edit().
        return Objects.requireNonNull(RiskSDKUtils.mContext.get().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static boolean put(String key, Object value) {
        return put(getPrefs(), key, value);
    }

    /**
     * @return true  is success,else  false
     */
    public static boolean put(SharedPreferences prefs, String key, Object value) {
        if (value instanceof String) {
            return putString(prefs, key, (String) value);
        } else if (value instanceof Integer) {
            return putInt(prefs, key, (Integer) value);
        } else if (value instanceof Boolean) {
            return putBoolean(prefs, key, (Boolean) value);
        } else if (value instanceof Float) {
            return putFloat(prefs, key, (Float) value);
        } else if (value instanceof Long) {
            return putLong(prefs, key, (Long) value);
        }
        return false;
    }

    public static boolean putString(String key, String value) {
        return putString(getPrefs(), key, value);
    }

    public static boolean putString(SharedPreferences prefs, String key, String value) {
        DatedValue<String> dv = new DatedValue<>(RiskDateUtils.getTodayDateStr(), value);
        // Stored as a JSON string even for primitives, so readers must use getString and parse it;
        // commit() writes synchronously and returns whether the write reached storage.
        return prefs.edit().putString(key, RiskJsonUtil.toJson(dv)).commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        return putBoolean(getPrefs(), key, value);
    }

    public static boolean putBoolean(SharedPreferences prefs, String key, boolean value) {
        DatedValue<Boolean> dv = new DatedValue<>(RiskDateUtils.getTodayDateStr(), value);
        return prefs.edit().putString(key, RiskJsonUtil.toJson(dv)).commit();
    }

    public static boolean putInt(String key, int value) {
        return putInt(getPrefs(), key, value);
    }

    public static boolean putInt(SharedPreferences prefs, String key, int value) {
        DatedValue<Integer> dv = new DatedValue<>(RiskDateUtils.getTodayDateStr(), value);
        return prefs.edit().putString(key, RiskJsonUtil.toJson(dv)).commit();
    }

    public static boolean putLong(String key, long value) {
        return putLong(getPrefs(), key, value);
    }

    public static boolean putLong(SharedPreferences prefs, String key, long value) {
        DatedValue<Long> dv = new DatedValue<>(RiskDateUtils.getTodayDateStr(), value);
        return prefs.edit().putString(key, RiskJsonUtil.toJson(dv)).commit();
    }

    public static boolean putFloat(String key, float value) {
        return putFloat(getPrefs(), key, value);
    }

    public static boolean putFloat(SharedPreferences prefs, String key, float value) {
        DatedValue<Float> dv = new DatedValue<>(RiskDateUtils.getTodayDateStr(), value);
        return prefs.edit().putString(key, RiskJsonUtil.toJson(dv)).commit();
    }

    public static int getInt(String key, int defValue) {
        return getInt(getPrefs(), key, defValue);
    }

    /**
     * Returns defValue when the key is missing, the stored date is not today's, or parsing fails;
     * for example, a 5 written yesterday reads back as defValue today.
     */
    public static int getInt(SharedPreferences prefs, String key, int defValue) {
        try {
            String json = prefs.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the DatedValue<Integer> generic type, so
                // the JSON value is parsed as an Integer.
                Type type = new TypeToken<DatedValue<Integer>>() {
                }.getType();
                DatedValue<Integer> dv = (DatedValue<Integer>) RiskJsonUtil.fromJson(json, type);
                if (RiskDateUtils.getTodayDateStr().equals(dv.getDate())) {
                    return dv.getValue();
                }
            }
        } catch (Exception e) {
            // Any failure, including a null parse result or a null value unboxed at the return,
            // lands here and falls through to defValue.
            e.printStackTrace();
        }
        return defValue;
    }
}
