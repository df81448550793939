/*
 * Builds a multipart/form-data upload in an in-memory buffer and sends it with one POST. The
 * constructor sets the headers and places a gzip or plain writer over the buffer. Call
 * readResponse only after all parts are written, because it posts whatever the buffer holds at
 * that moment.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.HttpResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest2 extends MultipartRequestBase {
    public final ByteArrayOutputStream buffer;
    public final String url;
    public final Map<String, String> headers;

    /**
     * Caller headers are copied, so later changes to the passed map are not seen, and Content-Type
     * is set after the copy, so it overrides any caller value.
     */
    public MultipartRequest2(String url, String json, Map<String, String> headers, boolean useGzip) throws IOException {
        super(url, json, headers, useGzip);
        this.buffer = new ByteArrayOutputStream(8192);
        this.headers = new HashMap<>();
        this.url = url;

        if (headers != null && !headers.isEmpty()) {
            this.headers.putAll(headers);
        }

        this.headers.put("Content-Type", "multipart/form-data; boundary=" + this.boundary);
        boolean gzipApplied = true;
        if (useGzip) {
            this.gzipOutput = new UnclosableGzipStream(this.buffer);
            this.headers.put("Content-Encoding", "gzip");
        } else {
            gzipApplied = false;
        }

        if (!gzipApplied) {
            this.plainOutput = new PlainBodyWriter(this.buffer);
        }

    }



    /**
     * Returns the response body decoded with the platform default charset, or the literal "error"
     * if posting or decoding throws for any reason.
     */
    @Override
    public String readResponse() throws IOException {
        super.readResponse();

        String responseText;
        try {
            HttpResponse response = com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder.getHttpClient().post(this.url,  this.buffer.toByteArray(), this.headers);

            responseText = new String(response.getBody());
        } catch (Throwable t) {
            IoUtils.closeQuietly(this.buffer);
            return "error";
        }

        IoUtils.closeQuietly(this.buffer);
        return responseText;
    }

}
