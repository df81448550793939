/*
 * Builds the user activity-stat request: only the common encrypted parameters are serialised to
 * JSON and passed through getEncryptData, and the result is sent as data beside the common plain
 * parameters.
 */
package com.hz.stat.request.active;

import com.hz.sdk.core.net.BaseRequest;

import java.util.Map;

import org.json.JSONObject;

public class UserActiveRequest extends BaseRequest {


    @Override
    public String getAction() {
        return "/user/api/wz/user/activity/stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> sParams = getCommonParams();
        Map<String, Object> dParams = getCommonEncryptParams();

        String jsonRegister = new JSONObject(dParams).toString();

        sParams.put("data", getEncryptData(jsonRegister, "USER_KEY_PLACEHOLDER"));
        return sParams;
    }

}
