package com.bytedance.sdk.commonsdk.biz.proguard.request;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.ParamHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskRequest;

import java.util.Map;

public class DefaultParams extends RiskRequest {
    @Override
    public Map<String, Object> getParams() throws Throwable {
        return ParamHelper.getCommonParams();
    }

    @Override
    public String getPath() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{});
    }
}
