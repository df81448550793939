package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import org.json.JSONObject;

/**
 * Lets the host change the request header before the sender builds its packs.
 */
public interface HeaderCallback {
    void onHeaderCreated(JSONObject header);
}
