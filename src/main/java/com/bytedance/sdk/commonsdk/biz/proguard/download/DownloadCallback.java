package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Progress of a DownloadTask, delivered on the task's handler thread. */
public interface DownloadCallback {
    void onStart();

    void onProgress(long currentBytes, long totalBytes);

    void onComplete(String path);

    void onPause();
}
