package com.hz.lib.xutil.common.logger;

import android.util.Log;

/**
 * Log output over android.util.Log that can be switched off (setDebug) or limited to a
 * minimum priority (setPriority with Log.VERBOSE .. Log.ASSERT; 0 lets all through, 10 none).
 */
public final class Logger {

    private static final String DEFAULT_TAG = "Logger";
    private static boolean sDebug;
    private static int sPriority = 10;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setPriority(int priority) {
        sPriority = priority;
    }

    public static void dTag(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void wTag(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, DEFAULT_TAG, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (!sDebug || priority < sPriority) {
            return;
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
