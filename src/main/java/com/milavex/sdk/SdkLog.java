package com.milavex.sdk;

import android.util.Log;

import java.util.logging.Level;

/** The SDK's log, with a minimum level. */
public final class SdkLog {
    private static final String TAG = "MilaVexSdk";
    private static volatile Level level = Level.INFO;

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }

    public static void info(String msg) {
        if (level.intValue() <= Level.INFO.intValue()) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg, Throwable e) {
        if (level.intValue() <= Level.SEVERE.intValue()) {
            Log.e(TAG, msg, e);
        }
    }
}
