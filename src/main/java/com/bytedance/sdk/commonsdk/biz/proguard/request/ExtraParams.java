package com.bytedance.sdk.commonsdk.biz.proguard.request;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.ParamHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskRequest;

import java.util.Map;

public class ExtraParams extends RiskRequest {

    public Map<String, Object> extras;

    public ExtraParams(Map<String, Object> extras) {
        this.extras = extras;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = createParams();
        if (extras != null) {
            params.putAll(extras);
        }
        return ParamHelper.encrypt(params);
    }

    @Override
    public String getPath() {
        return StringDecoder.decode(
                new byte[]{}, new byte[]{});
    }
}
