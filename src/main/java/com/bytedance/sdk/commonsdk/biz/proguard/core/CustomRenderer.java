/*
 * Plugs into the native ad custom-render hook and hands each request to
 * NativeAdRenderer.createAdView with the render flag and view type given at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.core;

import android.content.Context;
import android.view.View;

import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCNativeAdCustomRender;
import com.velvovel.crestgain.core.api.CMCNativeAdInfo;

public class CustomRenderer implements CMCNativeAdCustomRender {
    public Context context;
    public boolean renderFlag = false;
    public int viewType;

    public CustomRenderer(Context context, int i, boolean z) {
        // Keeping the application context rather than the caller's avoids holding on to an
        // Activity for as long as the renderer lives.
        this.context = context.getApplicationContext();
        this.viewType = i;
        this.renderFlag = z;
    }

    @Override
    public View getMediationViewFromNativeAd(CMCNativeAdInfo cMCNativeAdInfo, CMCAdInfo cMCAdInfo) {
        return NativeAdRenderer.createAdView(this.context, cMCNativeAdInfo, cMCAdInfo, renderFlag, viewType);
    }
}
