package com.bytedance.sdk.commonsdk.biz.proguard.logger;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records every log event to the Android log and holds the sinks, one per appId. */
public final class LogManager {
    public static volatile boolean disabled;
    public static final Map<String, LogSink> SINKS = new ConcurrentHashMap<>();

    private LogManager() {
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void record(LogInfo event) {
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, event.severity));
        String text = "[" + event.thread + "] " + event.tags + " " + event.message;
        if (event.throwable != null) {
            text += "\n" + Log.getStackTraceString(event.throwable);
        }
        Log.println(priority, event.appId == null ? "logger" : "logger-" + event.appId, text);
    }

    public static LogSink getSink(String appId) {
        return appId == null ? null : SINKS.get(appId);
    }

    public static Iterator<LogSink> getSinks() {
        return SINKS.values().iterator();
    }
}
