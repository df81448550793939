// Stand-in for the aggmoread ad SDK's reward video show callback.
package com.aggmoread.sdk.client.reward;

import com.aggmoread.sdk.client.AMError;

import java.util.Map;

public interface AMRewardInteractionListener {
    void onAdExposed();

    void onAdClicked();

    void onAdVideoCached();

    void onVideoComplete();

    void onReward(Map<String, Object> extra);

    void onAdClosed();

    void onAdError(AMError error);
}
