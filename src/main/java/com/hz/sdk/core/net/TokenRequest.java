/*
 * Token refresh request. It posts the common parameters, plus a "data" field holding the encrypted
 * JSON of the common encrypted parameters, to the user activity path.
 */
package com.hz.sdk.core.net;

import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class TokenRequest extends BaseRequest {
    @Override
    public String getAction() {
        return "/user/api/wz/user/activity";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> comParams = getCommonParams();
        Map<String, Object> comEncParams = getCommonEncryptParams();
        String content = new JSONObject(comEncParams).toString();
        // While isAseEncrypt returns true, this uses the AES key and the RC4 key argument has no
        // effect.
        String requestData = getEncryptData(content, "YOUR_RC4_KEY");
        LogUtils.d("<User> user token, data: " + content);
        comParams.put("data", requestData);

        return comParams;
    }
}
