/*
 * Queues requests and runs them on worker threads. add stamps each request with this queue and a
 * rising sequence number and records it in the set of current requests. It then routes the request
 * to the cache queue or the network queue. start replaces any running dispatchers with one cache
 * dispatcher and four network dispatchers, which share the two priority queues, the cache, the
 * network and the response delivery. add may be called before start, and its requests simply stay
 * in the queues.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;
import android.os.Looper;

import com.ixvovo.openadsdk.net.volley.Request;
import com.talnobex.CacheDispatcher;
import com.talnobex.CacheStore;
import com.talnobex.NetworkDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final Cache cache;
    public CacheDispatcher cacheDispatcher;
    public final PriorityBlockingQueue<Request<?>> cacheQueue;
    /**
     * Every access here is synchronized on the set itself, since HashSet is not thread-safe.
     */
    public final Set<Request<?>> currentRequests;
    public final List<Object> finishedListeners;
    public final List<Object> listeners;
    public final CacheStore network;
    public final NetworkDispatcher[] networkDispatchers;
    public final PriorityBlockingQueue<Request<?>> networkQueue;
    public final ResponseDelivery responseDelivery;
    /**
     * incrementAndGet makes the first request's sequence 1 and keeps the numbers unique when add
     * runs on several threads at once.
     */
    public final AtomicInteger sequenceGenerator;

    public RequestQueue(CacheStore network, Cache cache) {
        // Responses go through a HandlerResponseDelivery built on a Handler for the main looper.
        this(network, cache, new HandlerResponseDelivery(new Handler(Looper.getMainLooper())));
    }

    /**
     * The byte argument is ignored; this delegates to the two-argument constructor.
     */
    public RequestQueue(CacheStore network, Cache cache, byte b) {
        this(network, cache);
    }

    public RequestQueue(CacheStore network, Cache cache, ResponseDelivery delivery) {
        this.sequenceGenerator = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.networkQueue = new PriorityBlockingQueue<>();
        this.listeners = new ArrayList();
        this.finishedListeners = new ArrayList();
        this.network = network;
        this.cache = cache;
        // Fixed pool size: start fills every slot, so this length sets how many network dispatcher
        // threads run.
        this.networkDispatchers = new NetworkDispatcher[4];
        this.responseDelivery = delivery;
    }

    public final <T> Request<T> add(Request<T> request) {
        request.requestQueue = this;
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }
        request.sequence = this.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        notifyFinishedListeners();
        // Requests with shouldCache set pass through the cache dispatcher first; all others go straight
        // to the network queue.
        if (request.shouldCache) {
            this.cacheQueue.add(request);
        } else {
            addToNetworkQueue(request);
        }
        return request;
    }

    public final void start() {
        // Quitting the old dispatchers first lets start be called again without leaving the
        // previous threads running beside the new ones. Network dispatchers are flagged to quit
        // and also interrupted, so a blocking wait can end.
        CacheDispatcher cacheDispatcher = this.cacheDispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        NetworkDispatcher[] oldDispatchers = this.networkDispatchers;
        int i = 0;
        for (NetworkDispatcher networkDispatcher : oldDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit = true;
                networkDispatcher.interrupt();
            }
        }
        this.cacheDispatcher = new CacheDispatcher(this.cacheQueue, this.networkQueue, this.network, this.responseDelivery);
        this.cacheDispatcher.start();
        // Fills slots 0 to 3 with fresh dispatchers, overwriting the ones just told to quit; i is
        // still 0 from above.
        while (true) {
            NetworkDispatcher[] dispatchers = this.networkDispatchers;
            if (i >= dispatchers.length) {
                return;
            }
            NetworkDispatcher newDispatcher = new NetworkDispatcher(this.networkQueue, this.cache, this.network, this.responseDelivery);
            dispatchers[i] = newDispatcher;
            newDispatcher.start();
            i++;
        }
    }

    public final void notifyFinishedListeners() {
        synchronized (this.finishedListeners) {
            // Walks the listeners without notifying them.
            for (Object listener : this.finishedListeners) {
            }
            return;
        }
    }

    /**
     * PriorityBlockingQueue orders elements by their natural ordering, so requests must be
     * Comparable, and that comparison decides which request a dispatcher receives first.
     */
    public final <T> void addToNetworkQueue(Request<T> request) {
        this.networkQueue.add(request);
    }
}
