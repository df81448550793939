// Stand-in for the alliance SSP ad SDK's native feed load callback.
package com.alliance.ssp.ad.api.nativead;

import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;

public interface SANativeFeedAdLoadListener {
    void onNativeFeedAdLoad(SAAllianceNativeFeedAdData ad);

    void onResourceLoad();

    void onError(int code, String message);
}
