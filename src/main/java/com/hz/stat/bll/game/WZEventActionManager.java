package com.hz.stat.bll.game;

import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.base.IEventListener;
import com.hz.stat.bean.CustomEventInfo;
import com.hz.stat.request.game.WZEventActionRequest;

/**
 * Uploads one custom game event; runs on the caller's (game stat) thread.
 */
public class WZEventActionManager {

    private static final WZEventActionManager instance = new WZEventActionManager();

    public static WZEventActionManager getInstance() {
        return instance;
    }

    public void request(CustomEventInfo eventInfo, final IEventListener listener) {
        JSet<CustomEventInfo> eventInfoSet = new JSet<>();
        eventInfoSet.add(eventInfo);
        try {
            new WZEventActionRequest(eventInfoSet).doPost("STAT_KEY_PLACEHOLDER", response -> {
                LogUtils.d("[stat] game event action, response: " + response);
                if (listener != null) {
                    listener.onSuccess(response);
                }
            });
        } catch (Throwable e) {
            LogUtils.e("[stat] game event action fail", e);
            if (listener != null) {
                listener.onFail("game event action fail: " + e.getMessage());
            }
        }
    }
}
