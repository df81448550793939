// Stand-in for the aggmoread ad SDK's splash load callback.
package com.aggmoread.sdk.client.splash;

import com.aggmoread.sdk.client.AMError;

import java.util.List;

public interface AMSplashAdListener {
    void onAdLoaded(List<AMSplashAd> ads);

    void onAdLoadFail(AMError error);
}
