package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface SplashLifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
