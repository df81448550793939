package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Map;

/** One HTTP request as built by RequestBuilder. */
public final class HttpRequestConfig {
    public String url;
    public String method = "GET";
    public Map<String, String> params;
    public Map<String, String> postParams;
    public Map<String, String> formParams;
    public String body;
    public boolean hasBody;
}
