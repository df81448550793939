package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import android.os.Handler;

/** The SDK's background handler; hands on to the one of {@code core.SdkHolder}. */
public final class SdkHolder {

    private static final SdkHolder INSTANCE = new SdkHolder();

    public static SdkHolder getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return com.bytedance.sdk.commonsdk.biz.proguard.core.SdkHolder.getInstance().getHandler();
    }

    public void post(Runnable task, long delayMillis) {
        com.bytedance.sdk.commonsdk.biz.proguard.core.SdkHolder.getInstance().postDelayed(task, delayMillis);
    }
}
