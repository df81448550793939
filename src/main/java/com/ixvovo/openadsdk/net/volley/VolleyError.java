package com.ixvovo.openadsdk.net.volley;

import com.bytedance.sdk.commonsdk.biz.proguard.download.HttpResponse;

/** A failed request; networkResponse is set when the server answered. */
public class VolleyError extends Exception {
    public final HttpResponse networkResponse;

    public VolleyError(String message) {
        super(message);
        this.networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    public VolleyError(HttpResponse response) {
        super("HTTP " + response.statusCode);
        this.networkResponse = response;
    }
}
