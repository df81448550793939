// Stand-in for the aggmoread ad SDK's express ad interaction callback.
package com.aggmoread.sdk.client.feedlist;

import com.aggmoread.sdk.client.AMError;

public interface AMExpressInteractionListener {
    void onRenderSuccess(AMExpressAd ad);

    void onRenderFail(AMExpressAd ad);

    void onAdExposed(AMExpressAd ad);

    void onAdClicked(AMExpressAd ad);

    void onAdClosed(AMExpressAd ad);

    void onADLeftApplication(AMExpressAd ad);

    void onADOpenOverlay(AMExpressAd ad);

    void onADCloseOverlay(AMExpressAd ad);

    void onAdError(AMError error);
}
