/*
 * Holds an HTTP response's status, header list, declared content length and body stream in final
 * fields. The two-argument constructor stands for a response with no body and passes -1 as the
 * length and a null stream. body is null after either constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.InputStream;
import java.util.List;

public final class HttpResponse {

    public final InputStream stream;
    public final byte[] body;

    public final int statusCode;
    public final int contentLength;
    public final List<HttpHeader> headers;

    public HttpResponse(int statusCode, List<HttpHeader> headers) {
        this(statusCode, headers, -1, null);
    }

    public HttpResponse(int statusCode, List<HttpHeader> headers, int contentLength, InputStream stream) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.stream = stream;
        this.body = null;
    }
}
