/*
 * Describes a keyed cache of byte payloads with headers and timing data; callers read, write,
 * delete or empty entries through the four methods.
 */
package com.talnobex;

import com.bytedance.sdk.commonsdk.biz.proguard.download.HttpHeader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface CacheStore {

    final class CacheEntry {
        public byte[] data;

        public List<HttpHeader> headers;
        public long cachedAt;
        /** 缓存过期时间 **/
        public long expireTime;
        public long size;
        public long serverTime;
        /**
         * Defaults to an immutable empty map, so callers must assign a new map rather than put
         * into the default.
         */
        public Map<String, String> extras = Collections.emptyMap();
        public String key;

        /**
         * Uses a strict comparison: with expireTime 1000, now 1000 is not expired but 1001 is.
         */
        public boolean isExpired(long now){
            return this.expireTime < now;
        }

    }

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void remove(String key);

    void clear();
}
