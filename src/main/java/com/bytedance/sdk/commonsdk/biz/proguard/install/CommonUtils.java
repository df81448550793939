/*
 * Static helpers shared by the install code: device-id and id checks, OS version text, building
 * and copying JSON request headers, and closing IO and database resources without throwing. Errors
 * from JSON and database calls are caught here and passed to LogHelper2.logError rather than
 * thrown. copyWithOaid builds on merge.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.install;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.oaid.OaidProvider;

/**
 * 基础工具类：集中处理常用字符串、IO、JSONObject 兼容逻辑。
 */
public class CommonUtils {
    public static String cachedString;

    /**
     * Accepts 13 to 128 characters of hex digits or '-', so a 36-character UUID passes; null
     * counts as length 0 and fails.
     */
    public static boolean isValidDeviceId(String deviceId) {
        int length = deviceId != null ? deviceId.length() : 0;
        if (length >= 13 && length <= 128) {
            for (int i = 0; i < length; i++) {
                char ch = deviceId.charAt(i);
                if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f') && (ch < 'A' || ch > 'F') && ch != '-') {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Forces at least one dot, so "10" becomes "10.0" while "8.1.0" is kept as is; a null release
     * stays null.
     */
    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        if (version != null && !version.contains(".")) {
            version = version + ".0";
        }

        return version;
    }

    /**
     * Returns a shallow copy of the header, or null for a null header. Its "oaid" entry is
     * replaced only when OaidProvider yields a non-empty string; optJSONObject gives null when the
     * entry is missing or not an object.
     */
    public static JSONObject copyWithOaid(JSONObject sourceHeader) {
        JSONObject rejectHeader = null;
        if (sourceHeader != null) {
            rejectHeader = new JSONObject();
            merge(rejectHeader, sourceHeader);

            try {
                String oaid = OaidProvider.get(rejectHeader.optJSONObject("oaid"));
                if (!TextUtils.isEmpty(oaid)) {
                    rejectHeader.put("oaid", oaid);
                }
            } catch (Exception e) {
                LogHelper2.logError(e);
            }
        }

        return rejectHeader;
    }

    /**
     * True only for text that is non-empty, not "unknown" or "null" in any case, and has at least
     * one char other than '0'. So "000" gives false and "0a0" gives true; the local flag actually
     * tracks "all zeros".
     */
    public static boolean isNotZeroId(String id) {
        if (!TextUtils.isEmpty(id) && !"unknown".equalsIgnoreCase(id) && !"Null".equalsIgnoreCase(id)) {
            boolean isNotZeroId = true;

            for (int i = 0; i < id.length(); ++i) {
                if ('0' != id.charAt(i)) {
                    isNotZeroId = false;
                    break;
                }
            }

            return !isNotZeroId;
        } else {
            return false;
        }
    }

    /**
     * Copies every key of from into object, overwriting equal keys, and returns object. A
     * JSONException stops the loop, so keys after the failing one are not copied.
     */
    public static JSONObject merge(JSONObject object, JSONObject from) {
        try {
            Iterator keys = from.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                object.put(key, from.opt(key));
            }
        } catch (JSONException e) {
            LogHelper2.logError(e);
        }

        return object;
    }

    /**
     * Any Throwable from endTransaction is logged, not rethrown, so cleanup code can call this
     * unconditionally.
     */
    public static void endTransactionSafely(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Throwable e) {
                LogHelper2.logError(e);
            }
        }
    }

    /**
     * Only IOException is swallowed; runtime exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }

        }
    }

    /**
     * The device part of the request header for an app id; null for an empty app id.
     */
    public static JSONObject loadHeader(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        try {
            return new JSONObject()
                    .put("aid", appId)
                    .put("os", "Android")
                    .put("os_version", getOsVersion())
                    .put("os_api", Build.VERSION.SDK_INT)
                    .put("device_model", Build.MODEL)
                    .put("device_brand", Build.BRAND)
                    .put("device_manufacturer", Build.MANUFACTURER)
                    .put("timezone", java.util.TimeZone.getDefault().getRawOffset() / 3600000);
        } catch (JSONException e) {
            LogHelper2.logError(e);
            return null;
        }
    }

    /**
     * Treats null and "" as equal to each other; otherwise it needs exact equals, so null against
     * "a" is false.
     */
    public static boolean isSameValue(String oneValue, String another) {
        return TextUtils.isEmpty(oneValue) && TextUtils.isEmpty(another) || oneValue != null && oneValue.equals(another);
    }
}
