package com.hz.stat.bll.product;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.base.IEventListener;
import com.hz.stat.request.product.EventActionStatRequest;

/**
 * Uploads one product event (id + param); runs on the caller's (game stat) thread.
 */
public class EventActionStatManager {

    private static final EventActionStatManager instance = new EventActionStatManager();

    public static EventActionStatManager getInstance() {
        return instance;
    }

    public void request(int eventId, String eventParam, final IEventListener listener) {
        try {
            new EventActionStatRequest(eventId, eventParam).doPost("STAT_KEY_PLACEHOLDER", response -> {
                LogUtils.d("[stat] event action " + eventId + ", response: " + response);
                if (listener != null) {
                    listener.onSuccess(response);
                }
            });
        } catch (Throwable e) {
            LogUtils.e("[stat] event action " + eventId + " fail", e);
            if (listener != null) {
                listener.onFail("event action fail: " + e.getMessage());
            }
        }
    }
}
