/*
 * Runs each submitted Runnable on one shared static pool. Because its queue is unbounded, the pool
 * never grows past its 10 core threads, and extra tasks wait in line.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor implements TaskRunner {

    public static final Executor executor = new ThreadPoolExecutor(10, 12, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }
}
