// Stand-in for the aggmoread ad SDK's express (template) ad load callback.
package com.aggmoread.sdk.client.feedlist;

import com.aggmoread.sdk.client.AMError;

import java.util.List;

public interface AMExpressAdListener {
    void onAdLoaded(List<AMExpressAd> ads);

    void onAdLoadFail(AMError error);
}
