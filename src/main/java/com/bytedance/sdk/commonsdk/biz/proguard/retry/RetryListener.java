package com.bytedance.sdk.commonsdk.biz.proguard.retry;

import com.bytedance.sdk.commonsdk.biz.proguard.listener.SuccessListener;

/**
 * A request listener: told of success (SuccessDispatcher) and of each retry code (RetryTask).
 */
public interface RetryListener extends SuccessListener {
    void onRetry(int code);
}
