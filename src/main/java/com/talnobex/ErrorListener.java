/*
 * Turns a failed request into an onFailure callback on the caller's listener, after logging the
 * error message and the milliseconds since the request started.
 */
package com.talnobex;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdRequestListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.SdkLog;
import com.ixvovo.openadsdk.net.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {
    public final DefaultNetworkClient client;
    public final long startTime;
    public final AdRequestListener listener;

    public ErrorListener(DefaultNetworkClient client, long startTime, AdRequestListener listener) {
        this.client = client;
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SdkLog.logDebug("DefaultNetWork", "performHttpRequest onErrorResponse error = " + error.getMessage() + " , cost time = " + (System.currentTimeMillis() - startTime));
        if (listener != null) {
            // Uses the HTTP status when a network response came back, and -1 when the error
            // carries no response.
            listener.onFailure(error.networkResponse != null ? error.networkResponse.statusCode : -1, error.getMessage());
        }
    }
}
