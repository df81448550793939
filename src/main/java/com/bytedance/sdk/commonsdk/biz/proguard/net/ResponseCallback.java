package com.bytedance.sdk.commonsdk.biz.proguard.net;

public interface ResponseCallback {
    void onResult(String obj) throws Throwable;
}
