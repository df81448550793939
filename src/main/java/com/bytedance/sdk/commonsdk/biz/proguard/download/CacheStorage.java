package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.talnobex.CacheStore;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** In-memory store of cached responses, the least recently used dropped beyond 5 MB. */
public final class CacheStorage implements CacheStore {
    private static final long MAX_BYTES = 5L * 1024 * 1024;
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long size;

    @Override
    public synchronized CacheEntry get(String key) {
        return entries.get(key);
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        remove(key);
        entry.key = key;
        entry.size = entry.data != null ? entry.data.length : 0;
        entries.put(key, entry);
        size += entry.size;
        Iterator<Map.Entry<String, CacheEntry>> it = entries.entrySet().iterator();
        while (size > MAX_BYTES && it.hasNext()) {
            size -= it.next().getValue().size;
            it.remove();
        }
    }

    @Override
    public synchronized void remove(String key) {
        CacheEntry old = entries.remove(key);
        if (old != null) {
            size -= old.size;
        }
    }

    @Override
    public synchronized void clear() {
        entries.clear();
        size = 0;
    }
}
