// Stand-in for the aggmoread ad SDK's splash show callback.
package com.aggmoread.sdk.client.splash;

import com.aggmoread.sdk.client.AMError;

public interface AMSplashInteractionListener {
    void onAdExposed();

    void onAdClicked();

    void onAdTick(long millisLeft);

    void onAdClosed();

    void onAdError(AMError error);
}
