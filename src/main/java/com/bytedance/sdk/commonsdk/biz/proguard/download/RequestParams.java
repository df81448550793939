package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Request parameters filled in on the main thread, e.g. the WebView user agent. */
public final class RequestParams {
    public String userAgent;
}
