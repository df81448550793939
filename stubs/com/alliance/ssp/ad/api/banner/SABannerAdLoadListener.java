// Stand-in for the alliance SSP ad SDK's banner load callback.
package com.alliance.ssp.ad.api.banner;

import android.view.View;

public interface SABannerAdLoadListener {
    void onBannerAdLoad(SABannerAd ad, View view);

    void onResourceLoad();

    void onError(int code, String message);
}
