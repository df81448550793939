package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface VideoSizeListener {
    void onSizeChanged(int width, int height);
}
