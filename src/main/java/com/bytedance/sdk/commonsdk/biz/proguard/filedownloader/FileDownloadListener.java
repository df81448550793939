package com.bytedance.sdk.commonsdk.biz.proguard.filedownloader;

/**
 * Listener of a download task, called on the main thread: pending (queued, with the bytes already
 * on disk), progress, then completed, paused, error or warn (the same task is already running).
 */
public abstract class FileDownloadListener {

    public abstract void pending(FileDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void progress(FileDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void completed(FileDownloadTask task);

    public abstract void paused(FileDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void error(FileDownloadTask task, Throwable e);

    public abstract void warn(FileDownloadTask task);
}
