package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.OutputStream;

/** Writes data to a stream for the disk cache. Implementations override encode or writeTo. */
public interface Encoder<T> {
    @SuppressWarnings("unchecked")
    default boolean encode(Object data, OutputStream os) {
        return writeTo((T) data, os);
    }

    default boolean writeTo(T data, OutputStream os) {
        return encode(data, os);
    }

    String getContentType();
}
