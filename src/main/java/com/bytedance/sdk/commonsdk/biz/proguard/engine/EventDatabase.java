package com.bytedance.sdk.commonsdk.biz.proguard.engine;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.event.Event;
import com.bytedance.sdk.commonsdk.biz.proguard.install.LogHelper2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The queue of events waiting for the sender, one per app id. Holds at most MAX_EVENTS; when full,
 * the oldest event is dropped.
 */
public class EventDatabase {
    public static final int MAX_EVENTS = 2000;
    public final Context appContext;
    private final String appId;
    private final LinkedList<JSONObject> events = new LinkedList<>();

    public EventDatabase(Context appContext, String appId) {
        this.appContext = appContext;
        this.appId = appId;
    }

    public Context getContext() {
        return appContext;
    }

    public String getAppId() {
        return appId;
    }

    public synchronized int getEventCount() {
        return events.size();
    }

    public void addEvent(String name, Object value) {
        try {
            JSONObject params = new JSONObject().put("value", String.valueOf(value));
            add(new Event(name, params).toJson());
        } catch (JSONException e) {
            LogHelper2.logError(e);
        }
    }

    public void sendEvents(List<Event> list) throws JSONException {
        for (Event event : list) {
            add(event.toJson());
        }
    }

    /**
     * Removes and returns up to max of the oldest events.
     */
    public synchronized List<JSONObject> takeEvents(int max) {
        List<JSONObject> taken = new ArrayList<>();
        while (taken.size() < max && !events.isEmpty()) {
            taken.add(events.removeFirst());
        }
        return taken;
    }

    private synchronized void add(JSONObject event) {
        if (events.size() >= MAX_EVENTS) {
            events.removeFirst();
        }
        events.add(event);
    }
}
