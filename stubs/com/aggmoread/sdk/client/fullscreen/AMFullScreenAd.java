// Stand-in for the aggmoread ad SDK's full-screen video ad.
package com.aggmoread.sdk.client.fullscreen;

import android.app.Activity;
import android.view.View;

import com.aggmoread.sdk.client.AMBaseAd;
import com.aggmoread.sdk.client.AMRewardAdConfig;

import java.util.HashMap;

/**
 * Show covers the activity with an "Ad" placeholder, then reports exposed, video completed, the slot's reward
 * callback (if any) and closed.
 */
public class AMFullScreenAd extends AMBaseAd {
    private final AMRewardAdConfig config;

    public AMFullScreenAd(AMRewardAdConfig config) {
        this.config = config;
    }

    public void show(Activity activity, final AMFullScreenAdInteractionListener listener) {
        final View v = showOver(activity);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
        postLater(new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoCompleted();
                if (config != null && config.getRewardAdListener() != null) {
                    config.getRewardAdListener().onReward(new HashMap<String, Object>());
                }
                remove(v);
                listener.onAdClosed();
            }
        });
    }

    public void destroy() {
    }
}
