package com.milavex.sdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Writes the queued tracking points out once a minute. */
public final class ReportUploader {
    private static final ReportUploader INSTANCE = new ReportUploader();
    private ScheduledExecutorService timer;

    public static ReportUploader getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (timer != null) {
            return;
        }
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                PointUploader.flush(MilaVexSdk.getInstance().getContext());
            }
        }, 60, 60, TimeUnit.SECONDS);
    }
}
