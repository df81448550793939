package com.hz.ad.sdk.stat.request;

import com.hz.ad.sdk.stat.bean.AdErrorInfo;
import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends one error record, with the AdErrorInfo nested as JSON text inside the encrypted body.
 */
public class AdErrorRequest extends BaseRequest {

    public int            type;
    public AdErrorInfo    adErrorInfo;

    public AdErrorRequest(int type, AdErrorInfo adErrorInfo) {
        this.type = type;
        this.adErrorInfo =  adErrorInfo;
    }

    @Override
    public String getAction() {
        return "/ad/api/wz/pad/error-stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> bodyParams = getCommonEncryptParams();
        bodyParams.put("errorObject", getErrorObject());
        // The type comes from the constructor argument; AdErrorInfo.type is not read here.
        bodyParams.put("type", type);
        JSONObject jsonObject = new JSONObject(bodyParams);
        LogUtils.d("[VoiceAdRateRequest] ," + getUrl() + "  data: " + jsonObject.toString());
        params.put("data", getEncryptData(jsonObject.toString(), "YOUR_ENCRYPT_KEY"));
        return params;
    }

    /**
     * Serializes through the JField names, so only annotated fields use the server's key names.
     */
    public String getErrorObject() {
        return JSON.toJsonObject(adErrorInfo).toString();
    }
}
