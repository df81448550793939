package com.bytedance.sdk.commonsdk.biz.proguard.http;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.ParamHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.net.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskHttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskResponseParser;
import com.solvenex.risk.core.utils.RiskConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * One call of a risk server path: the signed parameters are posted to base URL + path, and the
 * reply, decrypted with the given key, goes to the callback. Failures are thrown to the caller.
 */
public class RiskServerCall {

    private final String path;
    private final Map<String, Object> params;

    public RiskServerCall(String path, Map<String, ?> params) {
        this.path = path;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public void get(String key, ResponseCallback callback) throws Throwable {
        String reply = RiskHttpClient.INSTANCE.post(RiskConstant.getBaseUrl() + path, ParamHelper.signParams(params));
        callback.onResult(RiskResponseParser.parseResponse(reply, key));
    }
}
