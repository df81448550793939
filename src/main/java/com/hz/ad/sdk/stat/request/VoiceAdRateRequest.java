/*
 * Fetches the voice-ad reward rate: only the common parameters are sent, with the encrypted part
 * serialized to JSON and encrypted into "data", to the reward-rate endpoint.
 */
package com.hz.ad.sdk.stat.request;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取激励汇率
 */
public class VoiceAdRateRequest extends BaseRequest {

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> bizMap = getCommonEncryptParams();
        // No business fields are added, so the encrypted payload is exactly the common encrypted
        // parameters.
        JSONObject jsonObject = new JSONObject(bizMap);
        String s = jsonObject.toString();
        LogUtils.d("[VoiceAdRateRequest] ," + getUrl() + "  data: " + s);
        params.put("data", getEncryptData(s,"YOUR_ENCRYPT_KEY"));
        return params;
    }

    @Override
    public String getAction() {
        return "/app/api/wz/voice/reward-rate";
    }
}
