package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Callback of a permission request queued through Request2. */
public interface SplashLoadListener {
}
