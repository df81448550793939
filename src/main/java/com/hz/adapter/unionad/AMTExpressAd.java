/*
 * Presents a loaded AMExpressAd as a CustomNativeAd that is always flagged as express. The
 * constructor merges the SDK ad's extras into the network info map, and getAdMediaView returns the
 * SDK's own view. prepare attaches an interaction listener and then renders the ad. Clicks,
 * exposures and closes go to the base notify methods; the remaining SDK callbacks do nothing.
 */
package com.hz.adapter.unionad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.feedlist.AMExpressAd;
import com.aggmoread.sdk.client.feedlist.AMExpressInteractionListener;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class AMTExpressAd extends CustomNativeAd {
    private AMExpressAd mAdView;

    public AMTExpressAd(Context context, AMExpressAd amExpressAd) {
        mAdView = amExpressAd;
        // If a network info map already exists, the extras are merged into it and overwrite
        // matching keys; otherwise the extras map becomes the network info map.
        Map<String, Object> extrasMap = AMTAdapterGlobal.getExtrasMap(mAdView);
        Map<String, Object> networkInfoMap = getNetworkInfoMap();
        if(networkInfoMap!=null){
            networkInfoMap.putAll(extrasMap);
        }else{
            setNetworkInfoMap(extrasMap);
        }
    }

    @Override
    public View getAdMediaView(Object... object) {
        if (mAdView != null) {
            return mAdView.getView();
        }
        return null;
    }

    @Override
    public void prepare(View view, CMCNativePrepareInfo nativePrepareInfo) {
        if (mAdView != null) {
            // The listener is attached before rendering, so events raised once rendering starts
            // reach the notify methods.
            mAdView.setInteractionListener(new AMExpressInteractionListener() {
                @Override
                public void onAdClicked(AMExpressAd amExpressAd) {
                    AMTExpressAd.this.onAdClicked();
                }

                @Override
                public void onAdExposed(AMExpressAd amExpressAd) {
                    AMTExpressAd.this.onAdExposure();
                }
                @Override
                public void onAdClosed(AMExpressAd amExpressAd) {
                    // A close from the SDK is reported to mediation as a dislike click.
                    AMTExpressAd.this.onAdDislikeClick();
                }
                @Override
                public void onAdError(AMError aMError) {

                }

                @Override
                public void onADLeftApplication(AMExpressAd amExpressAd) {

                }

                @Override
                public void onADOpenOverlay(AMExpressAd amExpressAd) {

                }

                @Override
                public void onADCloseOverlay(AMExpressAd amExpressAd) {

                }

                @Override
                public void onRenderFail(AMExpressAd amExpressAd) {

                }

                @Override
                public void onRenderSuccess(AMExpressAd amExpressAd) {

                }

            });
            // Uses renderActivity when the view's context is an Activity. A null view or any other
            // context falls back to plain render.
            if (view != null && view.getContext() instanceof Activity) {
                mAdView.renderActivity((Activity) view.getContext());
            } else {
                mAdView.render();
            }
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    public void onAdClicked() {
        notifyAdClicked();
    }

    public void onAdDislikeClick() {
        notifyAdDislikeClick();
    }

    public void onAdExposure() {
        notifyAdImpression();
    }

    /**
     * Forward video end and video start to the matching base notify methods.
     */
    public void onAdVideoEnd() {
        notifyAdVideoEnd();
    }

    public void onAdVideoStart() {
        notifyAdVideoStart();
    }
}
