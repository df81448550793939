package com.hz.lib.xutil.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON conversion with Gson.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The object the JSON text describes, or null for empty or malformed text.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
