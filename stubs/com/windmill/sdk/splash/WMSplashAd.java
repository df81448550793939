// Stand-in for the ToBid (WindMill) ad SDK's splash ad.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.StandInAds;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads at once; showAd puts an "Ad" placeholder into the container, reports presented, and after a short while
 * removes it and reports closed.
 */
public class WMSplashAd {
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private AdInfo adInfo;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                adInfo = new AdInfo(request.placementId);
                listener.onSplashAdSuccessLoad(request.placementId);
            }
        }, false);
    }

    public List<AdInfo> checkValidAdCaches() {
        List<AdInfo> list = new ArrayList<>();
        if (adInfo != null) {
            list.add(adInfo);
        }
        return list;
    }

    public void showAd(ViewGroup container) {
        final AdInfo info = adInfo != null ? adInfo : new AdInfo(request.placementId);
        final View v = StandInAds.placeholder(container.getContext(), container);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdSuccessPresent(info);
            }
        }, false);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                listener.onSplashClosed(info, null);
            }
        }, true);
    }

    public void destroy() {
        adInfo = null;
    }
}
