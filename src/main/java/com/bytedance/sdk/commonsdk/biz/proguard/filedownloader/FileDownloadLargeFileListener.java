package com.bytedance.sdk.commonsdk.biz.proguard.filedownloader;

/** Download listener for large files: the byte counts come as long. */
public abstract class FileDownloadLargeFileListener extends FileDownloadListener {

    public abstract void pending(FileDownloadTask task, long soFarBytes, long totalBytes);

    public abstract void progress(FileDownloadTask task, long soFarBytes, long totalBytes);

    public abstract void paused(FileDownloadTask task, long soFarBytes, long totalBytes);

    @Override
    public final void pending(FileDownloadTask task, int soFarBytes, int totalBytes) {
        pending(task, (long) soFarBytes, (long) totalBytes);
    }

    @Override
    public final void progress(FileDownloadTask task, int soFarBytes, int totalBytes) {
        progress(task, (long) soFarBytes, (long) totalBytes);
    }

    @Override
    public final void paused(FileDownloadTask task, int soFarBytes, int totalBytes) {
        paused(task, (long) soFarBytes, (long) totalBytes);
    }
}
