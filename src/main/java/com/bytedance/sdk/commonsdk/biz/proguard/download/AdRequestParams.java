package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.net.request.RequestInfo;

import java.util.HashMap;
import java.util.Map;

/** The ad request: a JSON POST of the request info to the ad url. */
public final class AdRequestParams extends RequestBuilder {
    public String url;

    public HttpRequestConfig buildRequest(RequestInfo requestInfo) {
        return build(requestInfo);
    }

    @Override
    public Map<String, Object> getBodyParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", createRequestId());
        if (requestInfo != null && requestInfo.getExtraMap() != null) {
            params.putAll(requestInfo.getExtraMap());
        }
        return params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isPostRequest() {
        return true;
    }
}
