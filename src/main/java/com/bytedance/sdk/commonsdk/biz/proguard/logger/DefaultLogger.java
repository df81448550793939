package com.bytedance.sdk.commonsdk.biz.proguard.logger;

import android.util.Log;

import java.util.List;

/** Logger2 on top of AbstractLogger.logInternal; severities are the android.util.Log levels. */
public class DefaultLogger extends AbstractLogger {
    public static final int NO_TAG = 0;

    @Override
    public void logDefault(int severity, String msg, Object... args) {
        logInternal(NO_TAG, severity, null, null, msg, args);
    }

    @Override
    public void logAtLevel(int severity, String msg, Object... args) {
        logInternal(NO_TAG, severity, null, null, msg, args);
    }

    @Override
    public void logTrace(int severity, String msg, Object... args) {
        logInternal(NO_TAG, severity, null, null, msg, args);
    }

    @Override
    public void log(int severity, String msg, Object... args) {
        logInternal(NO_TAG, severity, null, null, msg, args);
    }

    @Override
    public void logWithCause(int severity, String msg, Throwable throwable, Object... args) {
        logInternal(NO_TAG, severity, null, throwable, msg, args);
    }

    @Override
    public void logTagged(List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, Log.INFO, tags, null, msg, args);
    }

    @Override
    public void logTaggedLevel(int severity, List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, severity, tags, null, msg, args);
    }

    @Override
    public void logTaggedMessage(int severity, List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, severity, tags, null, msg, args);
    }

    @Override
    public void logTaggedCause(int tag, List<String> tags, String msg, Throwable throwable, Object... args) {
        logInternal(tag, Log.ERROR, tags, throwable, msg, args);
    }

    @Override
    public void debug(String msg, Object... args) {
        logInternal(NO_TAG, Log.DEBUG, null, null, msg, args);
    }

    @Override
    public void info(String msg, Object... args) {
        logInternal(NO_TAG, Log.INFO, null, null, msg, args);
    }

    @Override
    public void warn(String msg, Object... args) {
        logInternal(NO_TAG, Log.WARN, null, null, msg, args);
    }

    @Override
    public void error(String msg, Object... args) {
        logInternal(NO_TAG, Log.ERROR, null, null, msg, args);
    }

    @Override
    public void verbose(String msg, Object... args) {
        logInternal(NO_TAG, Log.VERBOSE, null, null, msg, args);
    }

    @Override
    public void warnWithCause(String msg, Throwable throwable, Object... args) {
        logInternal(NO_TAG, Log.WARN, null, throwable, msg, args);
    }

    @Override
    public void errorWithCause(String msg, Throwable throwable, Object... args) {
        logInternal(NO_TAG, Log.ERROR, null, throwable, msg, args);
    }

    @Override
    public void logWithLevel(int severity, String msg, Object... args) {
        logInternal(NO_TAG, severity, null, null, msg, args);
    }

    @Override
    public void logTaggedInfo(List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, Log.INFO, tags, null, msg, args);
    }

    @Override
    public void logTaggedAtLevel(int severity, List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, severity, tags, null, msg, args);
    }

    @Override
    public void logTaggedAt(int severity, List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, severity, tags, null, msg, args);
    }

    @Override
    public void logTaggedDebug(List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, Log.DEBUG, tags, null, msg, args);
    }

    @Override
    public void logTaggedWarn(int severity, List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, severity, tags, null, msg, args);
    }

    @Override
    public void logTaggedPlain(List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, Log.INFO, tags, null, msg, args);
    }

    @Override
    public void logTaggedVerbose(List<String> tags, String msg, Object... args) {
        logInternal(NO_TAG, Log.VERBOSE, tags, null, msg, args);
    }

    @Override
    public void logTaggedThrowable(List<String> tags, String msg, Throwable throwable, Object... args) {
        logInternal(NO_TAG, Log.ERROR, tags, throwable, msg, args);
    }
}
