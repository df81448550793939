// Stand-in for the Ohayoo common SDK's named SharedPreferences helper.
package com.bytedance.sdk.commonsdk.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SimpleSPUtils {
    private static final Map<String, SimpleSPUtils> instances = new HashMap<>();
    private final SharedPreferences sp;

    private SimpleSPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static synchronized SimpleSPUtils getInstance(String name) {
        SimpleSPUtils utils = instances.get(name);
        if (utils == null) {
            Context context;
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
            utils = new SimpleSPUtils(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            instances.put(name, utils);
        }
        return utils;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
