// Stand-in for the aggmoread ad SDK's full-screen video load callback.
package com.aggmoread.sdk.client.fullscreen;

import com.aggmoread.sdk.client.AMError;

import java.util.List;

public interface AMFullScreenAdListener {
    void onAdLoaded(List<AMFullScreenAd> ads);

    void onAdLoadFail(AMError error);
}
