// Stand-in for the aggmoread ad SDK's interstitial show callback.
package com.aggmoread.sdk.client.interstitial;

import com.aggmoread.sdk.client.AMError;

public interface AMInterstitialAdInteractionListener {
    void onAdExposed();

    void onAdClicked();

    void onAdVideoCached();

    void onAdVideoCompleted();

    void onAdClosed();

    void onADLeftApplication();

    void onAdError(AMError error);
}
