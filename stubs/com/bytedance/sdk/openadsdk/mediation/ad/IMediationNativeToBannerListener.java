// Stand-in for the Pangle mediation SDK's hook that renders a native ad as a banner view.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.proxy.impl.wrapper.NativeAdInfoWrapper;

public interface IMediationNativeToBannerListener {
    View getMediationBannerViewFromNativeAd(NativeAdInfoWrapper nativeAd);
}
