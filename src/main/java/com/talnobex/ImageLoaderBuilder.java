/*
 * Holds the application context and the pools, executors, engine, cache factory and decode format
 * set by whoever builds an image loader; only the context is set here, and the rest stay null
 * until assigned.
 */
package com.talnobex;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.download.BitmapPool;
import com.bumptech.glide.load.DecodeFormat;

import java.util.concurrent.ExecutorService;

public final class ImageLoaderBuilder {
    public final Context appContext;
    public BitmapPool bitmapPool;
    public ExecutorService diskCacheExecutor;
    public LoadEngine engine;
    public CacheProvider.Factory cacheFactory;
    public ExecutorService sourceExecutor;
    public ArrayPool arrayPool;
    public DecodeFormat decodeFormat;

    public ImageLoaderBuilder(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held.
        appContext = context.getApplicationContext();
    }
}
