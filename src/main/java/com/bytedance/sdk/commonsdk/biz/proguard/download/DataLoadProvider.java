package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Everything a request needs to load model A through data T and resource Z into R. */
public interface DataLoadProvider<A, T, Z, R> extends DataDecoder<T, Z> {
    ModelLoader<A, T> getModelLoader();

    Transformer<Z, R> getTranscoder();
}
