package com.bytedance.sdk.commonsdk.biz.proguard.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event sent to check that event verification reaches the server; marked "verify".
 */
public class VerifyEvent extends Event {
    public VerifyEvent(String name, JSONObject params) {
        super(name, params);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("verify", true);
    }
}
