// Stand-in for the mediation SDK's custom render hook: the app builds the view for a native-style ad.
package com.velvovel.crestgain.core.api;

import android.view.View;

public interface CMCNativeAdCustomRender {
    View getMediationViewFromNativeAd(CMCNativeAdInfo nativeAdInfo, CMCAdInfo adInfo);
}
