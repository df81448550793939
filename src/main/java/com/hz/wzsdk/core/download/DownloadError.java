/*
 * Holds failure details for a download: a message, and optionally the task and the throwable. The
 * one-argument constructor leaves task and e null, so readers of getTask() must allow for that.
 */
package com.hz.wzsdk.core.download;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;

public class DownloadError {
    public Throwable e;
    public String errMsg;
    public FileDownloadTask task;

    public DownloadError(String errMsg) {
        this.errMsg = errMsg;
    }

    public DownloadError(String errMsg, FileDownloadTask task, Throwable throwable) {
        this.errMsg = errMsg;
        this.task = task;
        this.e = throwable;
    }

    public Throwable getE() {
        return this.e;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public FileDownloadTask getTask() {
        return this.task;
    }
}
