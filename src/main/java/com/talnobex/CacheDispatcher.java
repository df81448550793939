package com.talnobex;

import android.os.Process;

import com.bytedance.sdk.commonsdk.biz.proguard.download.ResponseDelivery;
import com.ixvovo.openadsdk.net.volley.Request;

import java.util.concurrent.BlockingQueue;

/** Answers queued requests from the store when it holds a fresh entry, else passes them to the network queue. */
public final class CacheDispatcher extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final CacheStore store;
    private final ResponseDelivery delivery;
    private volatile boolean quit;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
                           CacheStore store, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.store = store;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            request.addMarker("cache-queue-take");
            if (request.isCanceled()) {
                continue;
            }
            CacheStore.CacheEntry entry = store.get(request.getCacheKey());
            if (entry == null || entry.isExpired(System.currentTimeMillis())) {
                networkQueue.add(request);
                continue;
            }
            request.addMarker("cache-hit");
            delivery.postResponse(request, request.parseNetworkResponse(entry), null);
        }
    }
}
