/*
 * Static logging helper that sends messages to android.util.Log under one shared tag, but only
 * while the public isDebug flag is true. Besides console output, logInL keeps timestamped entries
 * in an in-memory list. That list is capped by clearing it and can be emptied through
 * clearLoacalLog. printJson reformats JSON text and prints it line by line between a header line
 * and a footer line.
 */
package com.solvenex.risk.core.utils;

import android.os.Environment;

import androidx.annotation.Keep;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RiskLogUtils {
   
    /**
     * Stays null until existsDebugFile first runs, which builds the path once and then reuses it.
     */
    private static File debugFile;
    /**
     * Every Log call in this class writes under this tag. The overloads that take a tag fold the
     * caller's tag into the message instead.
     */
    private static String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * Public and mutable: setting it to false silences each logging method, printJson and logInL,
     * because each one checks it at call time.
     */
    public static boolean isDebug = true;
    /**
     * Filled only by logInL through addLogInLocal; callers may read it directly.
     */
    public static ArrayList<String> LogList = new ArrayList<>();
    /**
     * printJson joins msg and json with this separator and then splits on it, so each piece
     * becomes its own Log line.
     */
    public static final String LINE_SEPARATOR = System.getProperties().getProperty(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

    /**
     * Once the list holds more than 10000 entries it is wiped before the add. It therefore peaks
     * at 10001 entries and then drops to 1, discarding old entries all at once.
     */
    private static void addLogInLocal(String message) {
        if (LogList.size() > 10000){
            LogList.clear();
        }
        LogList.add(message);
    }

    /**
     * Single-argument overloads pass the message unchanged to the matching Log level under TAG.
     */
    public static void d(String message) {
        if (isDebug()) {
            android.util.Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        if (isDebug()) {
            android.util.Log.e(TAG, message);
        }
    }

    /**
     * The File is cached, but whether it exists is checked on disk on every call.
     */
    private static boolean existsDebugFile() {
        if (debugFile == null) {
            debugFile = new File(Environment.getExternalStorageDirectory(), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
        return debugFile.exists();
    }

    public static void i(String message) {
        if (isDebug()) {
            android.util.Log.i(TAG, message);
        }
    }

    /**
     * Stores rather than prints: a new formatter stamps the current time, then the tag and message
     * are appended to LogList.
     */
    public static void logInL(String tag,String message) {
        if (isDebug()) {
     
                SimpleDateFormat dateFormat = new SimpleDateFormat(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                addLogInLocal(dateFormat.format(new Date()) + " " + tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
        }
    }

    /**
     * Text with one prefix is parsed as an object, text with another as an array, and either is
     * re-serialised with a four-space indent. A JSONException is swallowed and the raw text is
     * printed instead. A null json throws NullPointerException at startsWith. The class-level lock
     * keeps two printJson blocks from interleaving.
     */
    public synchronized static void printJson(String json, String msg) {
       if (isDebug()){
            try {
                if (json.startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                    JSONObject jsonObject = new JSONObject(json);
                    json = jsonObject.toString(4);
                } else if (json.startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                    JSONArray jsonArray = new JSONArray(json);
                    json = jsonArray.toString(4);
                }
            } catch (JSONException ignored) {
            }
            printLine(TAG, true);
            // msg comes first, so a multi-line msg also splits into separately prefixed lines.
            String[] lines = ( msg+ LINE_SEPARATOR + json).split(LINE_SEPARATOR);
            for (String line : lines) {
              android.util.Log.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + line);
            }
            printLine(TAG, false);
        }
    }

    /**
     * Shares printJson's class lock; isTop selects the header string, otherwise the footer string
     * is printed.
     */
    private synchronized static void printLine(String tag, boolean isTop) {
        if (isTop) {
      android.util.Log.d(tag, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        } else {
       android.util.Log.d(tag, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
    }
    public static void v(String message) {
        if (isDebug()) {
            android.util.Log.v(TAG, message);
        }
    }

    public static void w(String message) {
        if (isDebug()) {
            android.util.Log.w(TAG, message);
        }
    }

    /**
     * Overloads taking a Throwable hand it to Log so that its stack trace follows the message.
     */
    public static void d(String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.d(TAG, message, throwable);
        }
    }

    public static void e(String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.e(TAG, message, throwable);
        }
    }

    public static void i(String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.i(TAG, message, throwable);
        }
    }

    public static void v(String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.v(TAG, message, throwable);
        }
    }

    public static void w(String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.w(TAG, message, throwable);
        }
    }

    /**
     * The caller's tag does not replace TAG; it is prefixed to the message with a fixed separator.
     */
    public static void d(String tag, String message) {
        if (isDebug()) {
            android.util.Log.d(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
        }
    }

    public static void e(String tag, String message) {
        if (isDebug()) {
            android.util.Log.e(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
        }
    }

    public static void i(String tag, String message) {
        if (isDebug()) {
            android.util.Log.i(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
        }
    }

    public static void v(String tag, String message) {
        if (isDebug()) {
            android.util.Log.v(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
        }
    }

    public static void w(String tag, String message) {
        if (isDebug()) {
            android.util.Log.w(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.d(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message, throwable);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.e(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message, throwable);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.i(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message, throwable);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.v(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message, throwable);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (isDebug()) {
            android.util.Log.w(TAG, tag + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message, throwable);
        }
    }


    /**
     * Clears LogList whether or not isDebug is set.
     */
    public static void clearLoacalLog() {
      LogList.clear();
    }

    /**
     * Reads the field on each call, so a change to isDebug takes effect on the next log call.
     */
    private static boolean isDebug() {
        return isDebug;
    }
}
