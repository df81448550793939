package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of the request header; appendTo adds it and tells whether it did.
 */
public abstract class BaseHeader {
    public final boolean cacheable;
    public final boolean optional;

    public BaseHeader(boolean cacheable, boolean optional) {
        this.cacheable = cacheable;
        this.optional = optional;
    }

    public abstract String getKey();

    public abstract boolean appendTo(JSONObject header) throws JSONException;
}
