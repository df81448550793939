package com.milavex.sdk;

import org.json.JSONObject;

import java.util.Map;

/** JSON text of a map. */
public final class JsonUtil {

    public static String toJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
