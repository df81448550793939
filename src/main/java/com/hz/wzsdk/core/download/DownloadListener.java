package com.hz.wzsdk.core.download;

import com.bytedance.sdk.commonsdk.biz.proguard.h9obu3e6h9obudeeu3e6.a;

public interface DownloadListener {
    void completed(a task);

    void error(DownloadError downloadError);

    void paused(a task, int soFarBytes, int totalBytes);

    void pending(a task, int soFarBytes, int totalBytes);

    void progress(a task, int soFarBytes, int totalBytes);

    void warn(a task);
}
