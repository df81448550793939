/*
 * Stores and reads simple values in a single private SharedPreferences file named by getConfig.
 * Each method opens the file lazily into a static field through SDKContext's context.
 * SDKContext.init must therefore run first, or the lookup throws a NullPointerException. Writes
 * use commit, except putLong, which uses apply.
 */
package com.hz.ad.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class SPUtilsApp {
    /**
     * Cached after first use and never reset, so every later call uses the same file even if the
     * SDK context changes.
     */
    private static SharedPreferences sp;
    public final static String FIRSTINSTALLTIME = "firstInstallTime";
    public final static String CUTSCREENINTERVALTIME = "cutScreenIntervalTime";
    public final static String AGREE = "agree";
    public static void putString(String key, String value) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously and blocks the calling thread until it finishes. Its
        // success result is ignored.
        sp.edit().putString(key, value).commit();
    }

    public static void putInt(String key, int value) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        // apply updates memory at once and writes to disk in the background, so a getLong right
        // after this call already sees the new value.
        sp.edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        sp.edit().putFloat(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 根据key获取对应的值
     *
     * @param key      key
     * @param defValue defValue参数为了避免在sp文件中找不到key所对应的值的时候出现空指针
     * @return 返回值
     */
    public static String getString(String key, String defValue) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        // Returns defValue when the key is absent. A value of another type stored under the key
        // makes SharedPreferences throw ClassCastException.
        return sp.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }

    /**
     * Boxes the primitive result, so the returned Long is never null.
     */
    public static Long getLong(String key, long defValue) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        return sp.getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);
        }
        return sp.getFloat(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defvalue) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);

        }
        return sp.getBoolean(key, defvalue);
    }
    public static void removeFromSP(String key) {
        if (sp == null) {
            sp = SDKContext.getInstance().getContext().getSharedPreferences(getConfig(), Context.MODE_PRIVATE);

        }
        sp.edit().remove(key).commit();
    }
    @NonNull
    private static String getConfig() {
        // Every method uses this name, so changing it points all reads and writes at a new, empty
        // file.
        return "config1";
    }
}
