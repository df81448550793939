/*
 * Maps a pair of classes to a ResourceTranscoder, and returns the unit transcoder when the pair
 * has no entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类型对注册并查找对应的条目，未注册时返回默认实现。
 */
public final class LoaderRegistry {
    /**
     * Shared key that get refills with each pair instead of allocating; because it is overwritten
     * on every call, filling it and looking it up happen under its lock.
     */
    public static final MultiClassKey TEMP_KEY = new MultiClassKey();
    public final Map<MultiClassKey, ResourceTranscoder<?, ?>> entries = new
            HashMap();

    public <T, Z> ResourceTranscoder<T, Z> get(Class<T> modelClass, Class<Z> dataClass) {
        ResourceTranscoder<T, Z> loader;

        synchronized (TEMP_KEY) {
            TEMP_KEY.setClasses(modelClass, dataClass);
            loader = (ResourceTranscoder<T, Z>) entries.get(TEMP_KEY);
        }

        return loader != null ? loader : (ResourceTranscoder<T, Z>) UnitTranscoder.get();
    }

    /**
     * Stores a new key for each call; a later put for the same pair replaces the earlier
     * transcoder.
     */
    public <T, Z> void put(Class<T> modelClass, Class<Z> dataClass, ResourceTranscoder<T, Z> factory) {
        entries.put(new MultiClassKey(modelClass, dataClass), factory);
    }
}
