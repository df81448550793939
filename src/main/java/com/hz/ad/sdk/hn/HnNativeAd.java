/*
 * Wraps a com.solvenex feed ad so it can be used through HZFeedAd. The constructor registers one
 * SDK callback that turns show, click, render and close events into calls on the wrapper listener.
 * That listener exists only after setListener, so events that arrive earlier are discarded.
 * hzAdInfo is the shared state: the show event rebuilds it from the SDK's event map, getAdInfo
 * fills in text fields from the ad material, and setLocationId stamps the placement id.
 */
package com.hz.ad.sdk.hn;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvovel.crestgain.core.api.ICMCThirdPartyMaterial;
import com.velvovel.crestgain.nativead.api.CMCNativeMaterial;
import com.hz.ad.sdk.R;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZFeedWarpperListener;
import com.solvenex.ad.common.api.feed.OnHNFeedCallback;

import java.util.Map;

/**
 * Adapts a com.solvenex feed ad to HZFeedAd. SDK callbacks reach the wrapper listener, and events
 * that arrive before setListener are dropped.
 */
public class HnNativeAd implements HZFeedAd {
    private String TAG = "TopOnNativeAd[feed ad] ===>" ;
    private HZAdInfo hzAdInfo ;
    private Map<String,Object> feedInfo ;
    /**
     * adShowId of the last click that carried a new id; it starts null, so the first click of any
     * show is never reported as a repeat.
     */
    private String showId ;
    public OnHZFeedWarpperListener listener ;

    public com.solvenex.ad.common.api.feed.HZFeedAd nativeAd ;

    public HnNativeAd(com.solvenex.ad.common.api.feed.HZFeedAd nativeAd, HZAdInfo hzAdInfo){
        this.nativeAd = nativeAd ;
        this.hzAdInfo = hzAdInfo ;
        nativeAd.setCallback(new OnHNFeedCallback() {
            @Override
            public void onFeedShown(@NonNull Map<String, Object> feedInfo) {
                // The SDK's show map replaces the ad info, and selfRender is the inverse of the
                // SDK's express flag, so an express ad yields false.
                HnNativeAd.this.hzAdInfo = HnAdUtil.convertAdInfo(HnNativeAd.this.hzAdInfo,feedInfo) ;
                HnNativeAd.this.hzAdInfo.setSelfRender(!nativeAd.isExpressAd());
                if (listener != null ) listener.onFeedShown(HnNativeAd.this.hzAdInfo);
            }

            @Override
            public void onFeedClicked(@NonNull Map<String, Object> feedInfo) {
                // Reports true only when this click's adShowId equals the one stored by an earlier
                // click; a new id reports false and is stored. For ids "a", "a", "b" the listener
                // gets false, true, false. A missing or empty id reports false and leaves the
                // stored id unchanged.
                Object adShowId = feedInfo.get("adShowId") ;
                if (adShowId != null && !TextUtils.isEmpty(String.valueOf(adShowId))){
                    if (String.valueOf(adShowId).equals(showId)) {
                        if (listener != null) listener.onFeedClicked(true);
                    } else {
                        if (listener != null) listener.onFeedClicked(false);
                        showId = String.valueOf(adShowId) ;
                    }
                } else {
                    if (listener != null) listener.onFeedClicked(false);
                }

            }

            @Override
            public void onFeedRenderFailed(@NonNull Map<String, Object> errorInfo) {
                // Code, message and object are copied from the SDK map as they are; a missing key
                // becomes null.
                if (listener != null ) listener.onFeedRenderFailed(new HZAdError(errorInfo.get("errorCode"),errorInfo.get("errorMsg"),errorInfo.get("errorObject")));
            }

            @Override
            public void onFeedRenderSuccess(float width, float height) {
                if (listener != null ) listener.onFeedRenderSuccess(width,height);
            }

            @Override
            public void onFeedClosed(@NonNull Map<String, Object> feedInfo) {
                if (listener != null ) listener.onFeedClosed();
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
            // Copies title, description, icon URL and call-to-action text from the current
            // material into hzAdInfo on every call; with no material the info is returned
            // unchanged.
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
        // Without an explicit layout, the ad is rendered into the package's native_ad_item_yd
        // layout.
        if (nativeAd != null) nativeAd.render(activity, R.layout.native_ad_item_yd);
    }

    @Override
    public void render(Activity activity, int layoutId) {
        if (nativeAd != null) nativeAd.render(activity, layoutId);
    }


    @Override
    public void setLocationId(String locationId) {
        if (hzAdInfo != null){
            hzAdInfo.setHzPlaceId(locationId);
        }
    }


    @Override
    public void setListener(OnHZFeedListener listener) {
        // Each call replaces the previous wrapper. The wrapper gets the hzAdInfo reference held at
        // this moment, and onFeedShown later reassigns the field without passing it to setHzAdInfo
        // again.
        this.listener = new OnHZFeedWarpperListener(listener) ;
        this.listener.setHzAdInfo(hzAdInfo);
    }

    public com.solvenex.ad.common.api.feed.HZFeedAd getNativeAd() {
        return nativeAd;
    }
}
