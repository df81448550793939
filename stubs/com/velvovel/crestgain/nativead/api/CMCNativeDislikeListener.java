// Stand-in for the mediation SDK's native ad close-button callback.
package com.velvovel.crestgain.nativead.api;

import com.velvovel.crestgain.core.api.CMCAdInfo;

public abstract class CMCNativeDislikeListener {
    public abstract void onAdCloseButtonClick(CMCNativeAdView view, CMCAdInfo adInfo);
}
