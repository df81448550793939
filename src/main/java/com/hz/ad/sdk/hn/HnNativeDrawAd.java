/*
 * Presents a com.solvenex feed ad as an HZDrawAd, forwarding each SDK feed event to the matching
 * draw callback of an OnHZDrawWrapperListener. setListener creates that listener, and any event
 * arriving before then is lost. The show event rebuilds hzAdInfo from the SDK map, getAdInfo
 * overlays material text on it, and setLocationId sets its placement id. What callers read
 * therefore depends on which of these has run.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvovel.crestgain.core.api.ICMCThirdPartyMaterial;
import com.velvovel.crestgain.nativead.api.CMCNativeMaterial;
import com.hz.ad.sdk.api.draw.HZDrawAd;
import com.hz.ad.sdk.api.draw.OnHZDrawListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZDrawWrapperListener;
import com.hz.ad.sdk.warpper.OnHZSourceWrapperListener;
import com.solvenex.ad.common.api.feed.HZFeedAd;
import com.solvenex.ad.common.api.feed.OnHNFeedCallback;

import java.util.Map;

/**
 * Adapts a com.solvenex feed ad to HZDrawAd. SDK feed callbacks are forwarded as draw events to the
 * wrapper listener, and events before setListener are dropped.
 */
public class HnNativeDrawAd implements HZDrawAd {

    private String TAG = "HnNativeDrawAd[feed ad] ===>" ;
    private HZAdInfo hzAdInfo ;
    private Map<String,Object> feedInfo ;
    /**
     * Holds the adShowId of the most recent click that carried a new id; it stays null until such
     * a click.
     */
    private String showId ;
    /**
     * Null until setListener; each callback checks it before forwarding.
     */
    public OnHZDrawWrapperListener listener;

    public HZFeedAd nativeAd ;

    public HnNativeDrawAd(HZFeedAd nativeAd, HZAdInfo hzAdInfo){
        this.nativeAd = nativeAd ;
        this.hzAdInfo = hzAdInfo ;
        nativeAd.setCallback(new OnHNFeedCallback() {
            @Override
            public void onFeedShown(@NonNull Map<String, Object> feedInfo) {
                // Reassigns hzAdInfo to whatever convertAdInfo returns, and marks it self-rendered
                // only when the SDK reports the ad is not express.
                HnNativeDrawAd.this.hzAdInfo = HnAdUtil.convertAdInfo(HnNativeDrawAd.this.hzAdInfo,feedInfo) ;
                HnNativeDrawAd.this.hzAdInfo.setSelfRender(!nativeAd.isExpressAd());
                if (listener != null) listener.onDrawShown(HnNativeDrawAd.this.hzAdInfo);

            }

            @Override
            public void onFeedClicked(@NonNull Map<String, Object> feedInfo) {
                // A click whose adShowId matches the stored one is passed on as true, and any
                // other non-empty id is passed as false and stored. Two clicks on show "x"
                // therefore yield false then true. A click with no id always yields false.
                Object adShowId = feedInfo.get("adShowId") ;
                if (adShowId != null && !TextUtils.isEmpty(String.valueOf(adShowId))){
                    if (String.valueOf(adShowId).equals(showId)) {
                        if (listener != null) listener.onDrawClicked(true);
                    } else {
                        if (listener != null) listener.onDrawClicked(false);
                        showId = String.valueOf(adShowId) ;
                    }
                } else {
                    if (listener != null) listener.onDrawClicked(false);
                }

            }

            @Override
            public void onFeedRenderFailed(@NonNull Map<String, Object> errorInfo) {
                if (listener != null ) listener.onDrawRenderFailed(new HZAdError(errorInfo.get("errorCode"),errorInfo.get("errorMsg"),errorInfo.get("errorObject")));
            }

            @Override
            public void onFeedRenderSuccess(float width, float height) {
                if (listener != null ) listener.onDrawRenderSuccess(width,height);
            }


            @Override
            public void onFeedClosed(@NonNull Map<String, Object> feedInfo) {
                if (listener != null ) listener.onDrawClosed();
            }
        });
    }

    @Override
    public void destroy() {
        if (nativeAd != null){
            nativeAd.destroy();
        }
    }

    @Override
    public HZAdInfo getAdInfo() {
        if (nativeAd != null){
            // Refreshes four text fields of hzAdInfo from the SDK material on each call, which
            // needs a non-null info from the constructor or onFeedShown.
            ICMCThirdPartyMaterial material = (CMCNativeMaterial) nativeAd.getAdMaterial() ;
            if (material != null){
                hzAdInfo.setTitle(material.getTitle());
                hzAdInfo.setDesc(material.getDescriptionText());
                hzAdInfo.setIconUrl(material.getIconImageUrl());
                hzAdInfo.setActionText(material.getCallToActionText());
            }
        }

        return hzAdInfo;
    }

    @Override
    public View getFeedView() {
        return nativeAd.getFeedView();
    }

    @Override
    public void render(Activity activity) {
        feedInfo = null ;
        // The no-layout overload passes layout id 0 to the SDK, whereas HnNativeAd passes its own
        // default layout.
        if (nativeAd != null) nativeAd.render(activity, 0);
    }

    @Override
    public void render(Activity activity, int layoutId) {
        if (nativeAd != null) nativeAd.render(activity, layoutId);
    }


    @Override
    public void setLocationId(String locationId) {
        // A null info makes this a no-op.
        if (hzAdInfo != null){
            hzAdInfo.setHzPlaceId(locationId);
        }
    }

    @Override
    public void setAdSourceListener(OnHZSourceWrapperListener listener) {

    }


    @Override
    public void setListener(OnHZDrawListener listener) {
        // Unlike HnNativeAd, the wrapper is not given hzAdInfo here; each call discards the
        // previous wrapper.
        this.listener = new OnHZDrawWrapperListener(listener) ;
    }

    public HZFeedAd getNativeAd() {
        return nativeAd;
    }
}
