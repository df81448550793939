/*
 * Defines the contract each content ad network adapter fills in. loadAd fills cacheAdInfo and
 * reports through the load listener, notifyBiddingResult records the auction outcome, and showAd
 * displays the cached ad. The public fields carry the state that callers and subclasses read and
 * write directly between those calls.
 */
package com.hz.wzsdk.ad.content.adapter;

import android.app.Activity;
import android.content.Context;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.ad.content.listener.ContentAdImpressionListener;
import com.hz.wzsdk.ad.content.listener.ContentAdLoadListener;

import java.util.Map;

public abstract class ContentBaseAdapter {

    /**
     * Subclasses set this when notified of a won bid; it stays 0 until the first win.
     */
    public long lastBiddingSuccessTime;
    public boolean hasBiddingFail = false;

    /**
     * Null until a subclass's loadAd completes; showAd depends on it being set.
     */
    public ContentAdData cacheAdInfo;

    public ContentAdImpressionListener impressionListener;

    public HZAdInfo hzAdInfo;

    public ContentAdData getCacheAdInfo() {
        return cacheAdInfo;
    }

    public HZAdInfo getHzAdInfo() {
        return hzAdInfo;
    }

    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        this.hzAdInfo = hzAdInfo;
    }

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public abstract String getNetworkId();

    public abstract void loadAd(Context context, Map<String, Object> params, ContentAdLoadListener loadListener);

    public abstract void notifyBiddingResult(boolean biddingSuccess, String price);

    public abstract void showAd(Activity activity, ContentAdImpressionListener impressionListener);

}
