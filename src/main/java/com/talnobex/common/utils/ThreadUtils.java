package com.talnobex.common.utils;

import com.bytedance.sdk.commonsdk.biz.proguard.download.ThreadPoolManager;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runOnThreadPool(Runnable runnable) {
        ThreadPoolManager.getInstance().executor.execute(runnable);
    }
}
