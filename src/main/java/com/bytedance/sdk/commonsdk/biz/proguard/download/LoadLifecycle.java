package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Lifecycle of the screen that image loads follow. */
public interface LoadLifecycle extends Lifecycle {
}
