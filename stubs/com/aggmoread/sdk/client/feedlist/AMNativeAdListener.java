// Stand-in for the aggmoread ad SDK's native (self-rendered) ad load callback.
package com.aggmoread.sdk.client.feedlist;

import com.aggmoread.sdk.client.AMError;

import java.util.List;

public interface AMNativeAdListener {
    void onAdLoaded(List<AMNativeAd> ads);

    void onAdLoadFail(AMError error);
}
