package com.bytedance.sdk.commonsdk.biz.proguard.net;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.ParamHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.risk.core.utils.RiskConstant;
import com.solvenex.risk.core.utils.RiskLogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class RiskRequest {

    public Map<String, Object> getParams() throws Throwable {
        return buildBody();
    }

    public String getPath() {
        return "";
    }

    public Map<String, Object> buildBody() throws Throwable {
        return createBaseMap();
    }

    public String getUrl() {
        return buildUrl();
    }

    protected Map<String, Object> createParams() throws Throwable {
        return ParamHelper.getCommonParams();
    }

    protected Map<String, Object> createBaseMap() throws Throwable {
        return new HashMap<>(createParams());
    }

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
        RiskHttpClient.INSTANCE.send(getUrl(), getParams(), callback);
    }
}
