package com.bytedance.sdk.commonsdk.biz.proguard.event;

import org.json.JSONObject;

public interface TimestampedEventListener {
    void onEvent(long timestamp, String event);

    void onEventWithData(long timestamp, String event, JSONObject data);
}
