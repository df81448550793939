/*
 * Turns a successful response body into an AdNetResponse for the caller's listener, after logging
 * the URL, the body and the milliseconds since the request started; a zero-length body is reported
 * as a failure instead.
 */
package com.talnobex;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdNetResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.download.AdRequestListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.SdkLog;

public final class ResponseListener implements Response.Listener {
    public final DefaultNetworkClient client;
    public final String url;
    public final long startTime;
    public final AdRequestListener listener;

    public ResponseListener(DefaultNetworkClient client, String url, long startTime, AdRequestListener listener) {
        this.client = client;
        this.url = url;
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast assumes the request delivered a String; any other type throws
        // ClassCastException.
        String data = (String) response;
        SdkLog.logDebug("DefaultNetWork", "performHttpRequest onResponse url  = " + url);
        SdkLog.logDebug("DefaultNetWork", "performHttpRequest onResponse data  = " + data.toString() + " , cost time = " + (System.currentTimeMillis() - startTime));
        // A zero-length body goes to onFailure with code 200 even though the HTTP call itself
        // succeeded.
        if (!TextUtils.isEmpty(data) && listener != null) {
            AdNetResponse qeResponse = new AdNetResponse();
            qeResponse.data = data;
            listener.onSuccess(qeResponse);
        } else if (listener != null) {
            listener.onFailure(200, "data is empty!");
        }
    }
}
