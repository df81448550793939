/*
 * Walks two levels into a JSON object and returns src[namespaceKey][nestedKey]. It returns null
 * when src is null, when either level is missing, or when either level is not an object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject optNestedObject(JSONObject src,
                                             String namespaceKey, String nestedKey) {
        if (src == null) {
            return null;
        }
        JSONObject namespaceJson = src.optJSONObject(namespaceKey);
        if (namespaceJson == null) {
            return null;
        }
        return namespaceJson.optJSONObject(nestedKey);
    }
}
