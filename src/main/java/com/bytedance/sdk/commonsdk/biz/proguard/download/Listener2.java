package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Start and finish of a playback session. */
public interface Listener2 {
    void onStart();

    void onFinish();
}
