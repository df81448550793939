/*
 * Memoizes StringDecoder results per key in a shared static ConcurrentHashMap, so repeat lookups
 * skip decoding.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringCache {
    public static final StringDecoder decoder = new StringDecoder();

    public static final Map<String, String> cache
            = new ConcurrentHashMap<>();

    public static String lookup(String key) {
        // A null key throws NullPointerException here, since ConcurrentHashMap rejects null keys.
        String result = cache.get(key);
        if (result != null) {
            return result;
        }

        result = decoder.decode(key);
        // Null results stay uncached, so such keys are decoded again on every call; concurrent
        // misses may decode twice.
        if (result != null) {
            cache.put(key, result);
        }
        return result;
    }
}
