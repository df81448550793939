/*
 * Abstract base for ad objects. It holds the network place id, the ad type, an HZAdInfo built from
 * them, and a weak reference to the Activity. Every constructor creates a fresh HZAdInfo whose
 * network placement id equals placeId; the two with hzPlaceId also store that value, and only the
 * first keeps an Activity. Subclasses supply load and getCacheTopAdInfo, while isLoaded and
 * isVaild return the public flags, which start as false and true.
 */
package com.hz.ad.sdk.base;

import android.app.Activity;

import com.hz.ad.sdk.api.base.HZBaseApi;
import com.hz.ad.sdk.bean.HZAdInfo;

import java.lang.ref.WeakReference;

public abstract class HZBaseAd implements HZBaseApi {

    public String placeId;

    public int adType;

    public HZAdInfo hzAdInfo;

    public WeakReference<Activity> mActivity;

    public boolean isLoaded;

    public boolean isVaild = true;

    public HZBaseAd(Activity activity,String placeId,int adType,String hzPlaceId) {
        this.placeId = placeId;
        this.adType = adType;
        // Because the Activity is held weakly, this object does not keep it alive; get() may
        // return null once the Activity is collected.
        this.mActivity = new WeakReference<>(activity);
        hzAdInfo = new HZAdInfo(placeId,adType);
        hzAdInfo.setHzPlaceId(hzPlaceId);
        hzAdInfo.setNetworkPlacementId(placeId);
    }

    public HZBaseAd(String placeId, int adType, String hzPlaceId) {
        this.placeId = placeId;
        this.adType = adType;
        hzAdInfo = new HZAdInfo(placeId,adType);
        hzAdInfo.setHzPlaceId(hzPlaceId);
        hzAdInfo.setNetworkPlacementId(placeId);
    }

    /**
     * With this constructor, hzPlaceId stays null and mActivity stays null.
     */
    public HZBaseAd(String placeId,int adType){
        this.placeId = placeId;
        this.adType = adType;
        hzAdInfo = new HZAdInfo(placeId,adType);
        hzAdInfo.setNetworkPlacementId(placeId);
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public boolean isVaild() {
        return isVaild;
    }

    @Override
    public void destroy() {
        // The Activity reference is released only while isVaild is true. Constructors without an
        // Activity leave mActivity null, and the inner check handles that case.
        if (isVaild) {
            if(mActivity != null){
                mActivity.clear();
                mActivity = null ;
            }
        }
    }
}
