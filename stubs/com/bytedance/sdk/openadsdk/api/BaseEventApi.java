// Stand-in for the Pangle ad SDK's BaseEventApi.
package com.bytedance.sdk.openadsdk.api;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/** Base of the bridge adapters that turn callbacks into events for an EventListener or a callback function. */
public abstract class BaseEventApi {
    protected EventListener eventListener;
    protected Function<SparseArray<Object>, Object> callbackFunction;

    /** True when nobody receives events, so building their values would be wasted. */
    protected boolean shouldSkipValues() {
        return eventListener == null && callbackFunction == null;
    }

    protected void dispatchEvent(int eventCode) {
        dispatchEventForResult(eventCode, null);
    }

    protected void dispatchEvent(int eventCode, ValueSet values) {
        dispatchEventForResult(eventCode, values);
    }

    /** Sends the event (a callback function gets the values' array with the code under -99999987). */
    protected ValueSet dispatchEventForResult(int eventCode, ValueSet values) {
        if (eventListener != null) {
            return eventListener.onEvent(eventCode, values);
        }
        if (callbackFunction != null) {
            SparseArray<Object> array = values != null ? values.sparseArray() : new SparseArray<Object>();
            array.put(-99999987, eventCode);
            Object result = callbackFunction.apply(array);
            return result instanceof ValueSet ? (ValueSet) result : null;
        }
        return null;
    }
}
