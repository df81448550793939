package com.bytedance.sdk.commonsdk.biz.proguard.http;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.ParamHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskRequest;

import java.util.Map;

/**
 * The request for the risk rules: the signed common parameters to the base URL.
 */
public class NetworkAdapter extends RiskRequest {

    @Override
    public Map<String, Object> getParams() throws Throwable {
        return ParamHelper.signParams(createParams());
    }
}
