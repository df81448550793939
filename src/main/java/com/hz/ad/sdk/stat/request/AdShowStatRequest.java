/*
 * Sends a caller-built JSON array of ad show statistics to the ad-show-stat endpoint: the array
 * joins the common encrypted parameters, that map is serialized to JSON and encrypted into "data",
 * which sits beside the common plain parameters.
 */
package com.hz.ad.sdk.stat.request;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告展示统计上报
 */
public class AdShowStatRequest extends BaseRequest {
    /**
     * Stored by reference, so entries added to the array before getParams runs are included.
     */
    public JSONArray adshow;

    public AdShowStatRequest(JSONArray adshow) {
        this.adshow = adshow;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        Map<String, Object> bizMap = getCommonEncryptParams();
        // A null or empty array leaves out the "stats" key instead of sending an empty list.
        if (adshow != null && adshow.length() > 0) {
            bizMap.put("stats", adshow);
        }
        JSONObject jsonObject = new JSONObject(bizMap);
        String s = jsonObject.toString();
        LogUtils.d("[AdShow] ," + getUrl() + " data: " + s);
        params.put("data", getEncryptData(s,"YOUR_ENCRYPT_KEY"));
        return params;
    }

    @Override
    public String getAction() {
        return "/ad/api/wz/pad/ad-show-stat";
    }

}
