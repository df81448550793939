// Stand-in for the aggmoread ad SDK's interstitial load callback.
package com.aggmoread.sdk.client.interstitial;

import com.aggmoread.sdk.client.AMError;

import java.util.List;

public interface AMInterstitialAdListener {
    void onAdLoaded(List<AMInterstitialAd> ads);

    void onAdLoadFail(AMError error);
}
