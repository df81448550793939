package com.milavex.sdk;

/** Catches uncaught exceptions, reports them and hands them on to the previous handler. */
public final class CrashMonitor {
    private static final CrashMonitor INSTANCE = new CrashMonitor();
    private volatile Reporter reporter;
    private boolean started;

    public interface Reporter {
        void report(Throwable e);
    }

    public static CrashMonitor getInstance() {
        return INSTANCE;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Reporter r = reporter;
                if (r != null) {
                    try {
                        r.report(e);
                    } catch (Throwable ignored) {
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
