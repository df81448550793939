/*
 * Plain holder for an HTTP status code, the raw body bytes and optional response headers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http2;

import java.util.Map;

public class HttpResponse {
    public byte[] body;
    public Map<String, String> headers;
    public int statusCode;

    /**
     * Leaves headers null, so getHeaders returns null for responses built this way.
     */
    public HttpResponse(int i, byte[] body) {
        this.statusCode = i;
        this.body = body;
    }

    public HttpResponse(int i, Map<String, String> map, byte[] body) {
        this.statusCode = i;
        this.headers = map;
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
