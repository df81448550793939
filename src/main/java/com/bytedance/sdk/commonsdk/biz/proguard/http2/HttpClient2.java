package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import java.util.Map;

/**
 * HTTP transport contract for GET and POST with caller-supplied headers, where failures surface as
 * thrown exceptions.
 */
public interface HttpClient2 {
    HttpResponse get(String url, Map<String, String> headers) throws Exception;

    HttpResponse post(String url, byte[] body, Map<String, String> headers) throws Exception;
}
