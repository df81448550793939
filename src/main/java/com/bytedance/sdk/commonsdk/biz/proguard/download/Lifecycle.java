package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** A lifecycle that SplashLifecycleListeners can follow. */
public interface Lifecycle extends LifecycleListener {
}
