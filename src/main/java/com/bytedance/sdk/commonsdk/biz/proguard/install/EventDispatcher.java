/*
 * Process-wide fan-out: a single lazily created dispatcher forwards each onEvent and
 * onEventWithData call, with its arguments, to every listener currently registered. Listeners are
 * held in a CopyOnWriteArraySet, so each dispatch walks a snapshot. Adding or removing listeners
 * during a dispatch does not change that loop and cannot raise ConcurrentModificationException. An
 * exception thrown by one listener stops delivery to the rest.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.install;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.event.TimestampedEventListener;

/**
 * 事件分发器：将事件转发至已注册的监听器。
 */
public class EventDispatcher implements TimestampedEventListener {
    public volatile static EventDispatcher instance;

    public final CopyOnWriteArraySet<TimestampedEventListener> listeners = new CopyOnWriteArraySet<TimestampedEventListener>();

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(long timestamp, String event) {
        for (TimestampedEventListener dispatcher : this.listeners) {
            dispatcher.onEvent(timestamp, event);
        }
    }

    @Override
    public void onEventWithData(long timestamp, String event, JSONObject data) {
        for (TimestampedEventListener dispatcher : this.listeners) {
            dispatcher.onEventWithData(timestamp, event, data);
        }
    }

    public void removeListener(TimestampedEventListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Null is ignored, and a listener already present (by equals) is not added twice.
     */
    public void addListener(TimestampedEventListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }
}
