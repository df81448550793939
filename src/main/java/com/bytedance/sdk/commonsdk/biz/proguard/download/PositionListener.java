package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface PositionListener {
    void onPositionChanged(int positionMs);
}
