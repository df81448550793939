/*
 * Bundles an IDBindCallback with a failure code and message as a Runnable, so the failure can be
 * delivered later on whichever thread runs it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import com.bytedance.applog.oneid.IDBindCallback;

/**
 * 回调失败结果。
 */
public final class FailureDispatcher implements Runnable {
    public final IDBindCallback callback;
    public final int code;
    public final String message;

    public FailureDispatcher(IDBindCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }


    @Override
    public final void run() {
        callback.onFail(this.code, this.message);
    }

}
