/*
 * A Runnable that, when run, passes the stored code to the listener held by a RequestHolder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import com.bytedance.sdk.commonsdk.biz.proguard.retry.RetryListener;

public class RetryTask implements Runnable {
    public final int code;
    public final RequestHolder holder;

    public RetryTask(RequestHolder requestHolder, int code) {
        this.holder = requestHolder;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The listener is read when the task runs, not when it is created; if it is null, the call
        // is skipped.
        RetryListener retryListener = this.holder.listener;
        if (retryListener != null) {
            retryListener.onRetry(this.code);
        }
    }
}
