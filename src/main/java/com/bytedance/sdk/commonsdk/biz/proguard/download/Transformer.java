package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Turns a resource of Z into a resource of R. */
public interface Transformer<Z, R> {
    Resource<R> transcode(Resource<Z> resource);

    String getName();
}
