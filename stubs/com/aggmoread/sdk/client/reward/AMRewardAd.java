// Stand-in for the aggmoread ad SDK's reward video ad.
package com.aggmoread.sdk.client.reward;

import android.app.Activity;
import android.view.View;

import com.aggmoread.sdk.client.AMBaseAd;
import com.aggmoread.sdk.client.AMRewardAdConfig;

import java.util.HashMap;
import java.util.Map;

/** Show covers the activity with an "Ad" placeholder, then reports exposed, video complete, reward and closed. */
public class AMRewardAd extends AMBaseAd {
    private final AMRewardAdConfig config;

    public AMRewardAd(AMRewardAdConfig config) {
        this.config = config;
    }

    public void show(Activity activity, final AMRewardInteractionListener listener) {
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
                listener.onVideoComplete();
                Map<String, Object> extra = new HashMap<>();
                if (config != null) {
                    extra.put("rewardName", config.getRewardName());
                    extra.put("rewardAmount", config.getRewardAmount());
                }
                listener.onReward(extra);
                remove(v);
                listener.onAdClosed();
            }
        });
    }
}
