package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** A download that can be resumed, e.g. when the network comes back. */
public interface DownloadTaskBase {
    void resume();
}
