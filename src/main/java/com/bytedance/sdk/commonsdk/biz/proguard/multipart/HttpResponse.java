/*
 * Carries the result of an HTTP call: a fixed status code plus, depending on which constructor is
 * used, raw body bytes, a parsed JSON object, or the message of a failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class HttpResponse {
    public final int statusCode;
    public byte[] body;
    public JSONObject json;
    public String message;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public HttpResponse(int statusCode, JSONObject json) {
        this.statusCode = statusCode;
        this.json = json;
    }

    public HttpResponse(int statusCode, Throwable t) {
        this.statusCode = statusCode;
        if (t != null) {
            this.message = t.getMessage();
        }

    }

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * Only status 207 counts as failure, so codes such as 0 or 500 still report success here.
     */
    public boolean isSuccess() {
        return this.statusCode != 207;
    }

    @Nullable
    public byte[] getBody() {
        return this.body;
    }
}
