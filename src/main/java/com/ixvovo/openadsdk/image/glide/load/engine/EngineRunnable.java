package com.ixvovo.openadsdk.image.glide.load.engine;

import com.bytedance.sdk.commonsdk.biz.proguard.download.Resource;

import java.util.concurrent.Callable;

/** Runs one decode off the main thread and reports the result to its manager. */
public final class EngineRunnable implements Runnable {
    public interface EngineRunnableManager {
        void onResourceReady(Resource<?> resource);

        void onLoadFailed(Exception e);

        void submitForSource(EngineRunnable runnable);
    }

    private final EngineRunnableManager manager;
    private final Callable<Resource<?>> decode;
    private volatile boolean cancelled;

    public EngineRunnable(EngineRunnableManager manager, Callable<Resource<?>> decode) {
        this.manager = manager;
        this.decode = decode;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        Resource<?> resource = null;
        Exception exception = null;
        try {
            resource = decode.call();
        } catch (Exception e) {
            exception = e;
        }
        if (cancelled) {
            if (resource != null) {
                resource.recycle();
            }
        } else if (resource == null) {
            manager.onLoadFailed(exception != null ? exception : new Exception("Failed to load resource"));
        } else {
            manager.onResourceReady(resource);
        }
    }
}
