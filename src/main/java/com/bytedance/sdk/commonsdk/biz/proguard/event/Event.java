package com.bytedance.sdk.commonsdk.biz.proguard.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event to send: its name, parameters and creation time.
 */
public class Event {
    public final String name;
    public final JSONObject params;
    public final long timestamp = System.currentTimeMillis();

    public Event(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event", name);
        json.put("params", params != null ? params : new JSONObject());
        json.put("local_time_ms", timestamp);
        return json;
    }
}
