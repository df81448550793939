// Stand-in for the BeiZi ad SDK's express native ad.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** A load hands an "Ad" placeholder view to onAdLoaded and reports it shown once it is attached to a window. */
public class NativeAd {
    private final Context context;
    private final NativeAdListener listener;

    public NativeAd(Context context, String unitId, NativeAdListener listener, long timeoutMillis, int templateType) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                View v = StandInAds.placeholder(context);
                v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        view.removeOnAttachStateChangeListener(this);
                        listener.onAdShown();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
                listener.onAdLoaded(v);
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

    public void destroy() {
    }
}
