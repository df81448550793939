// Stand-in for the mediation SDK's CMCInterstitial.
package com.velvovel.crestgain.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCNativeAdCustomRender;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.core.api.StandInAds;
import com.velvovel.crestgain.core.api.StandInLoader;

/**
 * Loads at once; show covers the activity with an "Ad" placeholder, then reports video end and close. Its one ad
 * source is not native-style, so a custom native renderer is never asked for a view.
 */
public class CMCInterstitial extends StandInLoader {
    private CMCInterstitialExListener listener;

    public CMCInterstitial(Context context, String placementId) {
        super(placementId, 3);
    }

    public void setAdListener(CMCInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setNativeAdCustomRender(CMCNativeAdCustomRender render) {
    }

    public void load() {
        fill();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onInterstitialAdLoaded();
        }
    }

    public void show(Activity activity, CMCShowConfig showConfig) {
        final CMCAdInfo info = take();
        if (info == null) {
            return;
        }
        StandInAds.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdShow(info);
                    listener.onInterstitialAdVideoStart(info);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdVideoEnd(info);
                    listener.onInterstitialAdClose(info);
                }
            }
        });
    }
}
