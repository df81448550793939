// Stand-in for the mediation SDK's CMCRewardVideoAd.
package com.velvovel.crestgain.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.core.api.StandInAds;
import com.velvovel.crestgain.core.api.StandInLoader;

/**
 * Loads at once; show covers the activity with an "Ad" placeholder, then reports play start, play end, reward and
 * close.
 */
public class CMCRewardVideoAd extends StandInLoader {
    private CMCRewardVideoListener listener;

    public CMCRewardVideoAd(Context context, String placementId) {
        super(placementId, 1);
    }

    public void setAdListener(CMCRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        fill();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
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
                    listener.onRewardedVideoAdPlayStart(info);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
