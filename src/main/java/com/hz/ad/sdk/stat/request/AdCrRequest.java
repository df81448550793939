package com.hz.ad.sdk.stat.request;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a check with ad type, ad id, an optional tap point, uuid and close flag. The body is JSON,
 * encrypted into "data".
 */
public class AdCrRequest extends BaseRequest {
    private int      adType;
    private String   adp;
    private float    x;
    private float    y;
    private String   uuid;
    private int      closeFlag;

    public AdCrRequest(int adType, String adp, float x, float y, String uuid, int closeFlag) {
        this.adType = adType;
        this.adp = adp;
        this.x = x;
        this.y = y;
        this.uuid = uuid;
        this.closeFlag = closeFlag;
    }

    @Override
    public String getAction() {
        return "/ad/api/wz/pad/capt/check";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        // The common params go out as they are. Only bodyParams are encrypted.
        Map<String, Object> params = getCommonParams();
        Map<String, Object> bodyParams = getCommonEncryptParams();
        bodyParams.put("adType", adType);
        bodyParams.put("adp", adp);
        // Both coordinates are sent when either one is positive, and casting truncates them toward
        // zero: x 12.9, y 0 sends x 12, y 0.
        if (x > 0 || y > 0) {
            bodyParams.put("x", (int)x);
            bodyParams.put("y", (int)y);
        }
        bodyParams.put("uuid", uuid);
        bodyParams.put("closeFlag", closeFlag);
        JSONObject jsonObject = new JSONObject(bodyParams);
        LogUtils.d("[AdCrRequest] ," + getUrl() + " data: " + jsonObject.toString());
        params.put("data", getEncryptData(jsonObject.toString(), "YOUR_ENCRYPT_KEY"));
        return params;
    }
}
