package com.talnobex;

import android.os.Process;

import com.bytedance.sdk.commonsdk.biz.proguard.download.Cache;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ResponseDelivery;
import com.ixvovo.openadsdk.net.volley.Request;
import com.ixvovo.openadsdk.net.volley.VolleyError;

import java.util.concurrent.BlockingQueue;

/** Performs queued requests on the network, caches what may be cached and delivers the result. */
public final class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request<?>> queue;
    private final Cache cache;
    private final CacheStore network;
    private final ResponseDelivery delivery;
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Cache cache, CacheStore network, ResponseDelivery delivery) {
        this.queue = queue;
        this.cache = cache;
        this.network = network;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            request.addMarker("network-queue-take");
            if (request.isCanceled()) {
                continue;
            }
            try {
                if (!(network instanceof BasicNetwork)) {
                    throw new VolleyError("no network");
                }
                CacheStore.CacheEntry entry = ((BasicNetwork) network).performRequest(request);
                request.addMarker("network-http-complete");
                if (request.shouldCache && cache != null) {
                    cache.put(request.getCacheKey(), entry);
                }
                delivery.postResponse(request, request.parseNetworkResponse(entry), null);
            } catch (VolleyError e) {
                delivery.postError(request, e);
            } catch (RuntimeException e) {
                delivery.postError(request, new VolleyError(e));
            }
        }
    }
}
