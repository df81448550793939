// Stand-in for the BeiZi ad SDK's self-rendered native ad loader: a load fills at once.
package com.beizi.fusion;

import android.content.Context;

import java.util.Map;

public class NativeUnifiedAd {
    private final Context context;
    private final NativeUnifiedAdListener listener;

    public NativeUnifiedAd(Context context, String unitId, NativeUnifiedAdListener listener, long timeoutMillis,
                           int adCount) {
        this.context = context;
        this.listener = listener;
    }

    public void setHideAdLogo(boolean hide) {
    }

    public void setHideDownloadInfo(boolean hide) {
    }

    public void loadAd() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new NativeUnifiedAdResponse(context, listener));
            }
        });
    }

    public int getECPM() {
        return StandInAds.ECPM;
    }

    public void sendWinNotificationWithInfo(Map<String, String> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, String> info) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
