package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Collections;
import java.util.Map;

/**
 * Supplies request headers as a string map. DEFAULT is built from a DefaultHttpHeaders builder
 * with useDefaults switched on, and EMPTY always returns the immutable empty map.
 */
public interface HttpHeaders {

    HttpHeaders DEFAULT = createDefault();

    Map<String, String> getHeaders();

    @Deprecated
    HttpHeaders EMPTY = new HttpHeaders() {
        @Override
        public final Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    static HttpHeaders createDefault() {
        DefaultHttpHeaders.Builder builder = new DefaultHttpHeaders.Builder();
        builder.useDefaults = true;
        return new DefaultHttpHeaders(builder.headers);
    }
}
