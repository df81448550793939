package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Which frame VideoBitmapDecoder takes: a time in microseconds, or the default frame when negative. */
public final class VideoFrameTime {
    public int frameTime = -1;
}
