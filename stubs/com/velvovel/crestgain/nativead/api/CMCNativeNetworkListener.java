// Stand-in for the mediation SDK's native ad load callback.
package com.velvovel.crestgain.nativead.api;

import com.velvovel.crestgain.core.api.AdError;

public interface CMCNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
