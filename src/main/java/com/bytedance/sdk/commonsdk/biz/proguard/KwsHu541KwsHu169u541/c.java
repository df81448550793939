package com.bytedance.sdk.commonsdk.biz.proguard.KwsHu541KwsHu169u541;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.EventBus;

/** The app's event bus under another name; hands on to {@link EventBus#getDefault()}. */
public final class c {

    private static final c INSTANCE = new c();

    public static c ho8mkĉho8mk͜ĉ() {
        return INSTANCE;
    }

    public boolean tiapRėtiapRೞė(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void PfFYjĢPfFYjИĢ(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void ECjLEīECjLE݆ī(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void R2Hj8ěR2Hj8ॷě(Object event) {
        EventBus.getDefault().post(event);
    }
}
