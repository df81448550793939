package com.bytedance.sdk.commonsdk.biz.proguard.taskrunner;

/**
 * Posts crash-report work to the SDK's background thread (the core SdkHolder's handler).
 */
public class SdkHolder {
    private static final SdkHolder INSTANCE = new SdkHolder();

    public static SdkHolder getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        com.bytedance.sdk.commonsdk.biz.proguard.core.SdkHolder.getInstance().getHandler().post(task);
    }
}
