package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface TaskRunner {
    void execute(Runnable command);
}
