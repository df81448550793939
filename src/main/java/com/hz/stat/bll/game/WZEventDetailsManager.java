package com.hz.stat.bll.game;

import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.base.IEventListener;
import com.hz.stat.bean.CustomEventDetailsInfo;
import com.hz.stat.request.game.WZEventDetailsRequest;

/**
 * Uploads one timed custom game event; runs on the caller's (game stat) thread.
 */
public class WZEventDetailsManager {

    private static final WZEventDetailsManager instance = new WZEventDetailsManager();

    public static WZEventDetailsManager getInstance() {
        return instance;
    }

    public void request(CustomEventDetailsInfo detailsInfo, final IEventListener listener) {
        JSet<CustomEventDetailsInfo> detailsInfoSet = new JSet<>();
        detailsInfoSet.add(detailsInfo);
        try {
            new WZEventDetailsRequest(detailsInfoSet).doPost("STAT_KEY_PLACEHOLDER", response -> {
                LogUtils.d("[stat] game event details, response: " + response);
                if (listener != null) {
                    listener.onSuccess(response);
                }
            });
        } catch (Throwable e) {
            LogUtils.e("[stat] game event details fail", e);
            if (listener != null) {
                listener.onFail("game event details fail: " + e.getMessage());
            }
        }
    }
}
