package com.hz.stat.request.active;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

/**
 * Device check: sends the locally known device id (may be empty) with the device identifiers in
 * plain JSON; the reply obj is plain JSON {"deviceId": ...}.
 */
public class DeviceRequest extends BaseRequest {

    private final String deviceId;

    public DeviceRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getAction() {
        return "/user/api/wz/user/device";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        params.putAll(getCommonEncryptParams());
        params.put("deviceId", deviceId == null ? "" : deviceId);
        LogUtils.d("<User> device check, deviceId: " + deviceId);
        return params;
    }
}
