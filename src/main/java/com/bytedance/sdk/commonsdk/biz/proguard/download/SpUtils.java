/*
 * Wraps reads and writes to the private shared-preferences file fanti_sp_file of the SDK
 * application. Each method catches exceptions and returns a fallback. It also does nothing, or
 * returns a fallback, when no application is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
    public static long getLong2(String key) {
        try {
            Context application = SdkManager.getApplication();
            if (application == null) {
                return -1L;
            }
            return application.getSharedPreferences("fanti_sp_file", Context.MODE_PRIVATE).getLong(key, -1L);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static String getString2(String key, String defaultValue) {
        try {
            Context application = SdkManager.getApplication();
            if (application == null) {
                // Without an application the empty string comes back rather than defaultValue, so
                // a caller passing another default still gets "".
                return "";
            }
            return application.getSharedPreferences("fanti_sp_file", Context.MODE_PRIVATE).getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void putLong2(String key, long value) {
        try {
            Context application = SdkManager.getApplication();
            if (application == null) {
                return;
            }
            SharedPreferences.Editor edit = application.getSharedPreferences("fanti_sp_file", Context.MODE_PRIVATE).edit();
            edit.putLong(key, value);
            // apply writes to disk asynchronously, so later reads in this process see the value at
            // once even before it reaches disk.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the stored string, or defaultValue when the key is missing. Anything unparseable,
     * including the empty string returned when no application is set, gives -1.0. For example, a
     * stored "0.75" yields 0.75f.
     */
    public static float parseFloat2(String key, String defaultValue) {
        try {
            return Float.parseFloat(getString2(key, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0f;
        }
    }

    public static void putString2(String key, String value) {
        try {
            Context application = SdkManager.getApplication();
            if (application == null) {
                return;
            }
            SharedPreferences.Editor edit = application.getSharedPreferences("fanti_sp_file", Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The catch covers a key stored as a string rather than a float, where getFloat throws
     * ClassCastException. It then parses that string, falling back to "0.5" when the key is
     * absent.
     */
    public static float getFloat2(String key) {
        try {
            Context application = SdkManager.getApplication();
            if (application == null) {
                return 0.5f;
            }
            return application.getSharedPreferences("fanti_sp_file", Context.MODE_PRIVATE).getFloat(key, 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return parseFloat2(key, "0.5");
        }
    }
}
