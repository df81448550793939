package com.hz.sdk.core.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Log output of the SDK (android.util.Log); messages without a tag go under "HZSDK".
 */
public class LogUtils {

    private static final String TAG = "HZSDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Logs a tagged line for following a flow (e.g. the event upload pool).
     */
    public static void logInL(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    /**
     * Logs the title line and then the JSON text indented (as is when it is no JSON).
     */
    public static void printJson(String json, String title) {
        String text = json;
        if (!TextUtils.isEmpty(json)) {
            try {
                String trimmed = json.trim();
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(4);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(4);
                }
            } catch (Throwable ignore) {
            }
        }
        Log.d(TAG, title + "\n" + text);
    }
}
