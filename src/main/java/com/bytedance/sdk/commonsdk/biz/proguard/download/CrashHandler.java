/*
 * Process-wide uncaught-exception handler that logs the crash's stack trace and then passes the
 * crash on to defaultHandler. If defaultHandler is not set, it kills the process. getInstance
 * lazily creates one shared instance. defaultHandler and context are public fields that this class
 * never assigns.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import java.util.Arrays;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public volatile static CrashHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        InsightLog.logDebug("CrashHandler", "exception !" + Arrays.toString(th.getStackTrace()));
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        } else {
            // With no earlier handler to delegate to, killing the process stops the app from
            // running on after the crash.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
