// Stand-in for the mediation SDK's CMCSplashAd.
package com.velvovel.crestgain.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.core.api.StandInAds;
import com.velvovel.crestgain.core.api.StandInLoader;

/**
 * Loads at once (so the fetch timeout never runs out); show puts an "Ad" placeholder into the container, reports
 * it shown, and after a short while removes it and reports dismiss.
 */
public class CMCSplashAd extends StandInLoader {
    private final CMCSplashExListener listener;

    public CMCSplashAd(Context context, String placementId, CMCSplashExListener listener, int fetchAdTimeoutMillis) {
        super(placementId, 4);
        this.listener = listener;
    }

    public void loadAd() {
        fill();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded(false);
        }
    }

    public void show(Activity activity, ViewGroup container, View skipView, CMCShowConfig showConfig) {
        final CMCAdInfo info = take();
        if (info == null || container == null) {
            return;
        }
        final View v = StandInAds.showIn(container);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(info);
                }
            }
        });
        StandInAds.postLater(new Runnable() {
            @Override
            public void run() {
                StandInAds.remove(v);
                if (listener != null) {
                    listener.onAdDismiss(info, new CMCSplashAdExtraInfo());
                }
            }
        });
    }
}
