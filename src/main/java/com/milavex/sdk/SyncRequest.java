package com.milavex.sdk;

import org.json.JSONObject;

import java.util.List;

/** One sync: the tracking points to be written out. */
public final class SyncRequest {
    final List<JSONObject> points;

    SyncRequest(List<JSONObject> points) {
        this.points = points;
    }
}
