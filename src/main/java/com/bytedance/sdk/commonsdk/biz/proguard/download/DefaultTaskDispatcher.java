package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class DefaultTaskDispatcher implements TaskDispatcher {
    @Override
    public void dispatch(Runnable task) {
        ThreadPoolManager.getInstance().executor.execute(task);
    }
}
