/*
 * Abstract supplier of an event id and event name, required by ConfigBuilder.build.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.apmconfig;

public abstract class EventDynamicParams {
    public abstract String getEventId();

    public abstract String getEventName();
}
