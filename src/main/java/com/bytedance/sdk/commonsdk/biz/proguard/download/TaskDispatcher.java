package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Runs download work. */
public interface TaskDispatcher {
    void dispatch(Runnable task);
}
