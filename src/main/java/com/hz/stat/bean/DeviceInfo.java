package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * Reply of the device check: the device id the server confirmed or assigned.
 */
public class DeviceInfo extends JObject {
    @JField(name = "deviceId")
    public String deviceId;
}
