package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Holds one piece of data. */
public class DataWrapper<T> {
    public final T data;

    public DataWrapper(T data) {
        this.data = data;
    }
}
