// Stand-in for the mediation SDK's NativeAd.
package com.velvovel.crestgain.nativead.api;

import android.view.View;

import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.StandInAds;

/**
 * A loaded native ad. It renders as an express ad: a plain "Ad" placeholder put into the container, reported as
 * impressed once prepared.
 */
public class NativeAd {
    private final CMCAdInfo adInfo;
    private final CMCNativeMaterial material = new CMCNativeMaterial();
    private CMCNativeEventExListener eventListener;
    private View placeholder;

    NativeAd(CMCAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public CMCAdInfo getAdInfo() {
        return adInfo;
    }

    public CMCNativeMaterial getAdMaterial() {
        return material;
    }

    public boolean isNativeExpress() {
        return true;
    }

    public void setNativeEventListener(CMCNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(CMCNativeDislikeListener listener) {
    }

    /** Express ads (selfRenderView null) get the placeholder; a self-rendered view is already in place. */
    public void renderAdContainer(CMCNativeAdView view, View selfRenderView) {
        if (selfRenderView == null && placeholder == null) {
            view.removeAllViews();
            placeholder = StandInAds.showIn(view);
        }
    }

    public void prepare(final CMCNativeAdView view, CMCNativePrepareInfo prepareInfo) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onAdImpressed(view, adInfo);
                }
            }
        });
    }

    public void clear(CMCNativeAdView view) {
        StandInAds.remove(placeholder);
        placeholder = null;
    }

    public void destory() {
        eventListener = null;
    }
}
