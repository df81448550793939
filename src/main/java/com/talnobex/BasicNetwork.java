package com.talnobex;

import com.bytedance.sdk.commonsdk.biz.proguard.download.HttpResponse;
import com.ixvovo.openadsdk.net.volley.Request;
import com.ixvovo.openadsdk.net.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The network behind the request queue. As a CacheStore it holds nothing, so the cache
 * dispatcher hands every request to the network dispatcher, which calls performRequest.
 */
public final class BasicNetwork implements CacheStore {
    private final NetworkStack stack;

    public BasicNetwork(NetworkStack stack, byte unused) {
        this.stack = stack;
    }

    /** Body and headers of a 2xx response; any other outcome throws VolleyError. */
    public CacheEntry performRequest(Request<?> request) throws VolleyError {
        HttpResponse response;
        try {
            response = stack.executeRequest(request);
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        byte[] data;
        try (InputStream in = response.stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            data = out.toByteArray();
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        if (response.statusCode < 200 || response.statusCode > 299) {
            throw new VolleyError(response);
        }
        CacheEntry entry = new CacheEntry();
        entry.data = data;
        entry.headers = response.headers;
        entry.serverTime = System.currentTimeMillis();
        entry.cachedAt = entry.serverTime;
        entry.expireTime = entry.serverTime;
        return entry;
    }

    @Override
    public CacheEntry get(String key) {
        return null;
    }

    @Override
    public void put(String key, CacheEntry entry) {
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public void clear() {
    }
}
