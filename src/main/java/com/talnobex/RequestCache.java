package com.talnobex;

import com.bytedance.sdk.commonsdk.biz.proguard.download.Cache;
import com.bytedance.sdk.commonsdk.biz.proguard.download.CacheStorage;

/** The request queue's cache, kept in a CacheStorage. */
public final class RequestCache implements Cache {
    private final CacheStorage storage;

    public RequestCache(CacheStorage storage) {
        this.storage = storage;
    }

    @Override
    public CacheEntry get(String key) {
        return storage.get(key);
    }

    @Override
    public void put(String key, CacheEntry entry) {
        storage.put(key, entry);
    }

    @Override
    public void remove(String key) {
        storage.remove(key);
    }

    @Override
    public void clear() {
        storage.clear();
    }
}
