package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Values kept for the current day only: the first access on a new day clears what earlier days
 * stored.
 */
public final class TodaySpUtils {

    private static final String SP_NAME = "xutil_today_sp";
    private static final String KEY_DAY = "__today_sp_day";

    private TodaySpUtils() {
    }

    private static synchronized SharedPreferences sp() {
        SharedPreferences sp = XUtil.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(sp.getString(KEY_DAY, null))) {
            sp.edit().clear().putString(KEY_DAY, today).commit();
        }
        return sp;
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }
}
