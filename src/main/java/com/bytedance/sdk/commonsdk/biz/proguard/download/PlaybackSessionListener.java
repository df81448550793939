package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Start and finish of a playback session. */
public interface PlaybackSessionListener {
    void onStart();

    void onFinish();
}
