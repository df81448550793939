package com.ixvovo.openadsdk.net.volley;

import com.bytedance.sdk.commonsdk.biz.proguard.download.InsightLog;
import com.bytedance.sdk.commonsdk.biz.proguard.download.RequestQueue;
import com.talnobex.CacheStore;
import com.talnobex.Response;

import java.util.Collections;
import java.util.Map;

/**
 * One request of the queue: requestQueue is the queue it was added to, sequence its number in it,
 * shouldCache whether its response may be cached; addMarker records a step in its log.
 */
public abstract class Request<T> implements Comparable<Request<T>> {
    public final int method;
    public final String url;
    private final Response.ErrorListener errorListener;
    public RequestQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;
    private volatile boolean canceled;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void addMarker(String marker) {
        InsightLog.logDebug("Request", "[" + sequence + "] " + marker + " " + url);
    }

    public String getCacheKey() {
        return method + ":" + url;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public byte[] getBody() {
        return null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }

    public abstract Response<T> parseNetworkResponse(CacheStore.CacheEntry entry);

    public abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        return sequence - other.sequence;
    }
}
