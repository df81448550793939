package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.EventBus;

/** The app's event bus under another name; hands on to {@link EventBus#getDefault()}. */
public final class AppEventBus {

    private static final AppEventBus INSTANCE = new AppEventBus();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
