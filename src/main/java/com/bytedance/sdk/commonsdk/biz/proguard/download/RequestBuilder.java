/*
 * Base for HTTP request descriptions: subclasses supply the URL, the body params and whether to
 * POST, and build turns them into an HttpRequestConfig. build stores requestInfo first, so the
 * subclasses' getUrl and param methods can read it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Application;
import android.text.TextUtils;

import com.ixvovo.openadsdk.net.request.RequestInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class RequestBuilder {
    /**
     * One map per builder, reused by every build call and handed to the config as its params.
     */
    public Map<String, String> headers = new HashMap<>();
    public RequestInfo requestInfo;

    /**
     * Hashes a string that combines the device ID, the current time in milliseconds and a random
     * integer from 0 to 9999.
     */
    public static String createRequestId() {
        Application application = ConfigHolder.Holder.INSTANCE.application;
        int random = (int) (Math.random() * 10000.0d);
        return HashUtils.hash(String.format("examplecorp_android_%s_%d_%d", DeviceIdHelper.getDeviceId(application), Long.valueOf(System.currentTimeMillis()), Integer.valueOf(random)));
    }

    public abstract Map<String, Object> getBodyParams();



    public Map<String, Object> getExtraParams() {
        return new HashMap();
    }

    public abstract String getUrl();

    public abstract boolean isPostRequest();

    public final HttpRequestConfig build(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
        HttpRequestConfig httpRequestConfig = new HttpRequestConfig();
        this.headers.put("Content-Type", "application/json");
        httpRequestConfig.params = this.headers;
        httpRequestConfig.url = getUrl();
        Map<String, Object> extraParams = getExtraParams();
        Map<String, Object> bodyParams = getBodyParams();
        // Extra params are copied before body params, so a key present in both takes the body
        // value.
        HashMap params = new HashMap();
        if (extraParams != null && extraParams.size() > 0) {
            params.putAll(extraParams);
        }
        if (bodyParams != null && bodyParams.size() > 0) {
            params.putAll(bodyParams);
        }
        // POST sends the merged map as a JSON body. GET converts each value with String.valueOf
        // into form params, so a null value becomes the string null.
        if (isPostRequest()) {
            httpRequestConfig.body = FastJsonUtil.toJSONString(params);
        } else {
            Map<String, String> stringParams = new HashMap<>();
            for (String key : (Set<String>) params.keySet()) {
                stringParams.put(key, String.valueOf(params.get(key)));
            }
            httpRequestConfig.formParams = stringParams;
        }
        httpRequestConfig.hasBody = true;
        String method = isPostRequest() ? "POST" : "GET";
        if (TextUtils.equals("GET", method) || TextUtils.equals("POST", method)) {
            httpRequestConfig.method = method;
        }
        return httpRequestConfig;
    }
}
