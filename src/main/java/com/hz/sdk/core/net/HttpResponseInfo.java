package com.hz.sdk.core.net;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * Reply envelope of the server: error flag, error code, message and the (encrypted) payload obj.
 */
public class HttpResponseInfo extends JObject {
    @JField(name = "error")
    public boolean errStatus;
    @JField(name = "errCode")
    public String errCode;
    @JField(name = "msg")
    public String msg;
    @JField(name = "obj")
    public String obj;
}
