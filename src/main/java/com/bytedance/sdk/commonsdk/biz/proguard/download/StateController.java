package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** What a StateValidator checks and updates. */
public interface StateController {
}
