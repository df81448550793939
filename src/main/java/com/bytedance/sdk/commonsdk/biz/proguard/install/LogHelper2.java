/*
 * Central logging for the install code. init records the ILogger and whether the app is
 * debuggable. Each log call goes to that logger when one is set, otherwise to Logcat under
 * "AppLog" only for debuggable apps. Before init both are unset, so messages are dropped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.install;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.apm.applog.ILogger;

/**
 * 日志帮助类：优先使用外部传入的 ILogger，否则在可调试时输出到 Logcat。
 */
public class LogHelper2 {
    public static ILogger logger;
    public static boolean debuggable;

    public static int logVersion;

    static {
        // The first char of "10890" is '1', below '4', so logVersion always ends up 10890.
        String v1 = String.valueOf(10890);
        if (v1.charAt(0) >= '4') {
            logVersion = 10010489;
        } else {
            logVersion = 10890;
        }
    }

    public static void init(Context context, ILogger logger) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            // If the flag cannot be read, logging defaults to on.
            debuggable = true;
        }

        LogHelper2.logger = logger;
    }

    public static void log(String msg, Throwable error) {
        if (logger != null) {
            logger.log(msg, error);
        } else if (debuggable) {
            Log.d("AppLog", msg, error);
        }
    }

    public static void log(String msg) {
        log(msg, null);
    }

    public static void logInfo(String msg, Throwable error) {
        log(msg, error);
    }

    public static void logError(Throwable error) {
        // All errors share one fixed message; only the Throwable tells them apart.
        log("U SHALL NOT PASS!", error);
    }
}
