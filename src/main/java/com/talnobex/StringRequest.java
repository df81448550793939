package com.talnobex;

import com.ixvovo.openadsdk.net.volley.Request;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/** A request whose response body is read as a string; it posts body, with headers as its headers. */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;
    public String body;
    public Map<String, String> headers;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    public byte[] getBody() {
        try {
            return body != null ? body.getBytes("UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            return body.getBytes();
        }
    }

    @Override
    public Response<String> parseNetworkResponse(CacheStore.CacheEntry entry) {
        try {
            return Response.success(new String(entry.data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return Response.success(new String(entry.data));
        }
    }

    @Override
    public void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
