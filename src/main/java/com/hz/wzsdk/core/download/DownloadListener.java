/*
 * Callbacks a download reports through: completion, error, and pause, pending and progress with
 * int byte counts; warn carries only the task.
 */
package com.hz.wzsdk.core.download;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;

public interface DownloadListener {
    void completed(FileDownloadTask task);

    void error(DownloadError downloadError);

    void paused(FileDownloadTask task, int soFarBytes, int totalBytes);

    void pending(FileDownloadTask task, int soFarBytes, int totalBytes);

    void progress(FileDownloadTask task, int soFarBytes, int totalBytes);

    void warn(FileDownloadTask task);
}
