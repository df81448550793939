package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.concurrent.ExecutorService;

/** Runs loads: disk cache work on one executor, source work on another. */
public class Engine {
    public final ExecutorService diskCacheExecutor;
    public final ExecutorService sourceExecutor;

    public Engine(ExecutorService diskCacheExecutor, ExecutorService sourceExecutor) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
    }
}
