package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 回调
 */
public interface Callback {
    /**
     * Has no arguments and no result. The caller decides when the action runs.
     */
    void onAction();
}
