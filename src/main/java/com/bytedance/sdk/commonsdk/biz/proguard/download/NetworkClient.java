package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface NetworkClient {
    void performRequest(HttpRequestConfig config, AdRequestListener listener);
}
