// Stand-in for the aggmoread ad SDK's full-screen video show callback.
package com.aggmoread.sdk.client.fullscreen;

import com.aggmoread.sdk.client.AMError;

public interface AMFullScreenAdInteractionListener {
    void onAdExposed();

    void onAdClicked();

    void onAdVideoCached();

    void onAdVideoCompleted();

    void onAdClosed();

    void onADLeftApplication();

    void onAdError(AMError error);
}
