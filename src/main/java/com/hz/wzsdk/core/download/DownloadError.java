package com.hz.wzsdk.core.download;

import com.bytedance.sdk.commonsdk.biz.proguard.h9obu3e6h9obudeeu3e6.a;

public class DownloadError {
    public Throwable e;
    public String errMsg;
    public a task;

    public DownloadError(String errMsg) {
        this.errMsg = errMsg;
    }

    public DownloadError(String errMsg, a task, Throwable throwable) {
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

    public a getTask() {
        return this.task;
    }
}
