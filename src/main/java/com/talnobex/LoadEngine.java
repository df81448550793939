package com.talnobex;

import com.bytedance.sdk.commonsdk.biz.proguard.download.Engine;

import java.util.concurrent.ExecutorService;

/** The engine the image loader builder sets up. */
public class LoadEngine extends Engine {
    public LoadEngine(ExecutorService diskCacheExecutor, ExecutorService sourceExecutor) {
        super(diskCacheExecutor, sourceExecutor);
    }
}
