package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import com.bytedance.sdk.commonsdk.biz.proguard.retry.RetryListener;

/**
 * A request's listener, read when its result is dispatched.
 */
public class RequestHolder {
    public volatile RetryListener listener;

    public RequestHolder(RetryListener listener) {
        this.listener = listener;
    }
}
