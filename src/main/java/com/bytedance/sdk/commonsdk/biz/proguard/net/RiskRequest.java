package com.bytedance.sdk.commonsdk.biz.proguard.net;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.risk.core.utils.RiskConstant;
import com.solvenex.risk.core.utils.RiskLogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class RiskRequest {

    public abstract Map<String, Object> getParams() throws Throwable;

    public abstract String getPath();

    public String buildUrl() {
        String url = getBaseUrl() + getPath();
        RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        return url;
    }

    public String getBaseUrl() {
        return RiskConstant.getBaseUrl();
    }

    public Map<String, Object> getExtraParams() throws Throwable {
        return new HashMap<>();
    }


    public void request(String caid, ResponseCallback callback) throws Throwable {
        RiskHttpClient.INSTANCE.send(buildUrl(), getParams(), callback);
    }
}
