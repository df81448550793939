/*
 * Builds the user activity request. No caller data is added: the common encrypted parameters are
 * serialised to JSON, passed through getEncryptData with a fixed string, and the result is put
 * under data in the common parameters.
 */
package com.hz.stat.request.active;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class UserRequest extends BaseRequest {


    @Override
    public String getAction() {
        return "/user/api/wz/user/activity";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> sParams = getCommonParams();
        Map<String, Object> dParams = getCommonEncryptParams();

        String jsonRegister = new JSONObject(dParams).toString();
        String register = getEncryptData(jsonRegister, "USER_KEY_PLACEHOLDER");


        // The JSON text is logged, not the result of getEncryptData.
        LogUtils.d("<User> user register, data: " + jsonRegister);
        sParams.put("data", register);
        return sParams;
    }

}
