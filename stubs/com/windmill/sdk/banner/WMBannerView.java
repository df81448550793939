// Stand-in for the ToBid (WindMill) ad SDK's banner view.
package com.windmill.sdk.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.windmill.sdk.StandInAds;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/** A load fills at once with an "Ad" placeholder and reports loaded, then shown. */
public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private AdInfo adInfo;

    public WMBannerView(Activity activity) {
        super(activity);
    }

    public void setAutoAnimation(boolean animate) {
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WMBannerAdRequest request) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                adInfo = new AdInfo(request.placementId);
                removeAllViews();
                StandInAds.placeholder(getContext(), WMBannerView.this);
                if (listener != null) {
                    listener.onAdLoadSuccess(request.placementId);
                    listener.onAdShown(adInfo);
                }
            }
        }, false);
    }

    public boolean isReady() {
        return adInfo != null;
    }

    public List<AdInfo> checkValidAdCaches() {
        List<AdInfo> list = new ArrayList<>();
        if (adInfo != null) {
            list.add(adInfo);
        }
        return list;
    }

    public void destroy() {
        removeAllViews();
        adInfo = null;
        listener = null;
    }
}
