package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface LifecycleListener {
    void addListener(SplashLifecycleListener listener);
}
