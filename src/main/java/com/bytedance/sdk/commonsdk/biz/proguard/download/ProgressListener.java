package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface ProgressListener {
    void onProgress(int positionMs);
}
