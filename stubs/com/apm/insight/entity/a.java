// Stand-in for ApmInsight's obfuscated crash record `a`: a JSON body with time and stack.
package com.apm.insight.entity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class a {
    private final JSONObject body = new JSONObject();

    public static a a(long crashTime, Context context, String stack) {
        a record = new a();
        record.a("crash_time", crashTime);
        record.a("data", stack);
        return record;
    }

    /** Copies each entry of the map into the JSON object. */
    public static void a(JSONObject target, Map<? extends String, ? extends String> map) {
        for (Map.Entry<? extends String, ? extends String> e : map.entrySet()) {
            try {
                target.put(e.getKey(), e.getValue());
            } catch (JSONException ignored) {
            }
        }
    }

    public void a(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject h() {
        return body;
    }
}
