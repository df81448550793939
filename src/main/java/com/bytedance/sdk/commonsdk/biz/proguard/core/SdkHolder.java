package com.bytedance.sdk.commonsdk.biz.proguard.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.commonsdk.biz.proguard.task.DelayedTask;

/**
 * The SDK's background thread: a handler on which delayed and repeating tasks run.
 */
public class SdkHolder {

    private static volatile SdkHolder instance;
    private final Handler handler;

    private SdkHolder() {
        HandlerThread thread = new HandlerThread("sdk-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SdkHolder getInstance() {
        if (instance == null) {
            synchronized (SdkHolder.class) {
                if (instance == null) {
                    instance = new SdkHolder();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void runTask(DelayedTask task) {
        task.start();
    }
}
