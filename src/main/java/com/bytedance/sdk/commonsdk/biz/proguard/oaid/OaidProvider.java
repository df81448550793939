package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

import org.json.JSONObject;

/** Reads the OAID out of the "oaid" object of a log header ({"id": ...}). */
public final class OaidProvider {

    public static String get(JSONObject oaid) {
        return oaid == null ? null : oaid.optString("id", null);
    }
}
