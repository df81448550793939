/*
 * Runs the HTTP request described by an HttpRequestConfig on the SdkManager executor, through one
 * process-wide RequestQueue that is built and started on first use. Each call builds a
 * StringRequest from the config's URL, method, headers and body. It attaches a ResponseListener
 * and an ErrorListener, which log the elapsed time and report the result to the caller's
 * AdRequestListener. performRequest returns at once, and results arrive only through those
 * listeners.
 */
package com.talnobex;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdRequestListener;
import com.bytedance.sdk.commonsdk.biz.proguard.download.CacheStorage;
import com.bytedance.sdk.commonsdk.biz.proguard.download.HttpRequestConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.download.NetworkClient;
import com.bytedance.sdk.commonsdk.biz.proguard.download.RequestQueue;
import com.bytedance.sdk.commonsdk.biz.proguard.download.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.download.SdkManager;
import com.ixvovo.openadsdk.api.FanTiAdSdk;

import java.util.HashMap;
import java.util.Map;

public final class DefaultNetworkClient implements NetworkClient {
    /**
     * Shared by all instances and guarded by the class lock below; once set, it is reused and
     * never replaced.
     */
    private static RequestQueue sRequestQueue;
    /**
     * @param config   请求的配置
     * @param listener 回调
     */
    @Override
    public final void performRequest(final HttpRequestConfig config, final AdRequestListener listener) {
        // All the work, including creating the queue, runs off the caller's thread, so the request
        // may not be queued yet when performRequest returns.
        SdkManager.getInstance().executor.execute(new Runnable() {
            @Override
            public final void run() {
                String method = config.method;
                boolean isPost = false;
                String url = config.url;
                Map<String, String> postParams = new HashMap<>();
                // The comparison is case-sensitive: only exactly "POST" counts as POST, and any
                // other value, including null or "post", is sent as GET.
                if ("POST".equals(method)) {
                    isPost = true;
                    Map<String, String> postParams2 = config.postParams;
                    if (postParams2 != null && postParams2.size() > 0) {
                        postParams.putAll(postParams2);
                    }
                }

                RequestQueue requestQueue;
                // The class lock stops two concurrent first calls from each building and starting
                // a queue; the local copy lets add run outside the lock.
                synchronized (DefaultNetworkClient.class) {
                    if (sRequestQueue == null) {
                        // A context must be available before the first request, otherwise
                        // getApplicationContext below throws.
                        Context context = FanTiAdSdk.getContext();
                        CacheStorage cacheStorage = new CacheStorage();
                        RequestCache requestCache = new RequestCache(cacheStorage);
                        Context appContext = context.getApplicationContext();
                        NetworkStack stack = new NetworkStack(appContext);
                        BasicNetwork basicNetwork = new BasicNetwork(stack, (byte) 0);

                        sRequestQueue = new RequestQueue(basicNetwork, requestCache, (byte) 0);
                        sRequestQueue.start();
                    }
                    requestQueue = sRequestQueue;
                }

                final String requestUrl = url;

                SdkLog.logDebug("DefaultNetWork", "performHttpRequest request url = " + requestUrl);

                // Taken before queueing, so the logged cost covers time waiting in the queue plus
                // network time.
                long startTime = System.currentTimeMillis();

                ResponseListener responseListener = new ResponseListener(DefaultNetworkClient.this, requestUrl, startTime, listener);

                // 基于 Volley 的 StringRequest 实现网络请求；请求方法 1 为 POST，0 为 GET
                StringRequest stringRequest = new StringRequest(isPost ? 1 : 0, requestUrl, responseListener, new ErrorListener(DefaultNetworkClient.this, startTime, listener));
                // Headers come from config.params; when it is null, the StringRequest keeps its
                // own headers.
                if (config.params != null) {
                    stringRequest.headers = config.params;
                }
                // The body is sent only for POST; a GET ignores config.body.
                if (isPost) {
                    stringRequest.body = config.body;
                }
                // 将请求加入 RequestQueue 的队列中
                requestQueue.add(stringRequest);
            }
        });
    }
}
