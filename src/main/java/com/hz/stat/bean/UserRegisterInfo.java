package com.hz.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * Reply of the user activation: the token later requests carry.
 */
public class UserRegisterInfo extends JObject {
    @JField(name = "hzToken")
    public String hzToken;
}
