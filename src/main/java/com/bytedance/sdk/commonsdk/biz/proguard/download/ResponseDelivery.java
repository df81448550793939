/*
 * Contract the queue hands to its dispatchers for returning a request's response or error to
 * callers. postResponse additionally carries a Runnable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.net.volley.Request;
import com.ixvovo.openadsdk.net.volley.VolleyError;
import com.talnobex.Response;

public interface ResponseDelivery {
    void deliverResponse(Request<?> request, Response<?> response);

    void postError(Request<?> request, VolleyError volleyError);

    void postResponse(Request<?> request, Response<?> response, Runnable runnable);
}
