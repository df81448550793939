package com.bytedance.sdk.commonsdk.biz.proguard.poster;

/** The app's event bus under another name; hands on to {@link EventBus#getDefault()}. */
public final class Dispatcher {

    private static final Dispatcher INSTANCE = new Dispatcher();

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public static Dispatcher get() {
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

    public void dispatch(Object event) {
        EventBus.getDefault().post(event);
    }

    public void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
