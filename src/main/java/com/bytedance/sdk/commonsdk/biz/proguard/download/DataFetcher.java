package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Fetches the data of one model, e.g. opens a stream. */
public interface DataFetcher<T> {
    T loadData() throws Exception;

    /** Releases what loadData opened. */
    void cleanup();

    String getId();
}
