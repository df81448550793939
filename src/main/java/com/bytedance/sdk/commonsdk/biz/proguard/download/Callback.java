package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * Signals that some work has completed, without passing a result.
 * 回调
 */
public interface Callback {
    void onComplete();

    /**
     * Has no arguments and no result. The caller decides when the action runs; it counts as
     * completion.
     */
    default void onAction() {
        onComplete();
    }
}
