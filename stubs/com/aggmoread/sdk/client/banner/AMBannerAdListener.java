// Stand-in for the aggmoread ad SDK's banner load callback.
package com.aggmoread.sdk.client.banner;

import com.aggmoread.sdk.client.AMError;

import java.util.List;

public interface AMBannerAdListener {
    void onAdLoaded(List<AMBannerAd> ads);

    void onAdLoadFail(AMError error);
}
