package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * Signals that some work has completed, without passing a result.
 */
public interface Callback {
    void onComplete();
}
