/*
 * Gathers an event name, an optional tag and JSON parameters through chained setters on a builder
 * tied to one TrackPage. build() packs them, with the tracker's id, into a new event object.
 * track() builds that object, logs the name and hands the object to the tracker's receive method.
 * The fields stay public and mutable, so each build() call reflects their latest values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.support2.StorageUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.support2.TrackPage;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {

    public final TrackPage tracker;
    public String eventName;
    public JSONObject params;
    public String tag;

    public EventBuilder(@NonNull TrackPage tracker) {
        this.tracker = tracker;
    }

    public EventBuilder putParam(@NonNull String key, @Nullable Object value) {
        // Params is created only when the first parameter is added, so build() passes null instead
        // of a JSON string if none were ever put.
        if(params == null) {
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventBuilder setTag(@Nullable String tag) {
        this.tag = tag;
        return this;
    }

    public EventBuilder setEventName(@NonNull String eventName) {
        this.eventName = eventName;
        return this;
    }

    public void track() {
        com.bytedance.bdtracker.a event = build();
        tracker.logger.logWithLevel(4, StorageUtils.newBuilder("EventBuilder track: ").append(eventName).toString());
        tracker.receive(event);
    }

    public com.bytedance.bdtracker.a build() {
        com.bytedance.bdtracker.a event = new com.bytedance.bdtracker.a(
                tracker.id,
                eventName,
                false,
                params != null ? params.toString() : null, 0
        );
        // The tag is copied onto the built event as is, including null.
        event.RrEL3ĵRrEL3ݶĵ = tag;
        tracker.logger.logWithLevel(4, "EventBuilder build: {}", event);
        return event;
    }
}
