// Stand-in for the aggmoread ad SDK's reward video load callback.
package com.aggmoread.sdk.client.reward;

import com.aggmoread.sdk.client.AMError;

import java.util.List;

public interface AMRewardAdListener {
    void onAdLoaded(List<AMRewardAd> ads);

    void onAdLoadFail(AMError error);
}
