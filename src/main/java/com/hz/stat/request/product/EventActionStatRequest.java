/*
 * Reports one action statistic as a key and value pair. The int key and string value fixed at
 * construction go into the encrypted-part map as statKey and statVal. That map is serialised,
 * logged and passed through getEncryptData into the data field.
 */
package com.hz.stat.request.product;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class EventActionStatRequest extends BaseRequest {

    private final int mKey;
    private final String mValue;

    public EventActionStatRequest(int pKey, String pValue) {
        this.mKey = pKey;
        this.mValue = pValue;
    }

    @Override
    public String getAction() {
        return "/app/api/wz/app/act/stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> sParams = getCommonParams();
        Map<String, Object> dParams = getCommonEncryptParams();

        // Unlike the set-based requests, both fields are added on every call with no emptiness
        // check; the key goes in as a boxed Integer.
        dParams.put("statKey", mKey);
        dParams.put("statVal", mValue);


        String jsonParams = new JSONObject(dParams).toString();

        LogUtils.d("[stat] event action, data: " + jsonParams);
        sParams.put("data", getEncryptData(jsonParams, "STAT_KEY_PLACEHOLDER"));

        return sParams;
    }

}
