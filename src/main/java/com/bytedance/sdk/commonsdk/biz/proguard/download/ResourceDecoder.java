package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.IOException;

/** Decodes source data T into a resource of Z. */
public interface ResourceDecoder<T, Z> {
    Resource<Z> load(T source, int width, int height) throws IOException;

    String getId();
}
