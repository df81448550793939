// Stand-in for the aggmoread ad SDK's banner show callback.
package com.aggmoread.sdk.client.banner;

import com.aggmoread.sdk.client.AMError;

public interface AMBannerAdInteractionListener {
    void onAdExposed();

    void onAdClicked();

    void onAdClosed();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onAdError(AMError error);
}
