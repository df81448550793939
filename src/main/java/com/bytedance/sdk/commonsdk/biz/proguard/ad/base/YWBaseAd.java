package com.bytedance.sdk.commonsdk.biz.proguard.ad.base;

import android.app.Activity;

import com.solvenex.ad.common.api.base.HZAdSourceStatusListener;
import com.solvenex.common.bean.YWAdInfo;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the ad wrappers: the ad space, its type and place, the ad info reported with every
 * event, the ad-source listener, and the shared count of failed biddings per placement and source.
 */
public abstract class YWBaseAd {

    /** Failed biddings per placement id + ad source; shared by all ads. */
    public static final Map<String, Integer> biddingFailCount = new ConcurrentHashMap<>();

    public WeakReference<Activity> mActivity;
    public String adSpaceId;
    public String placeId;
    public YWAdInfo hzAdInfo;
    public HZAdSourceStatusListener hzAdSourceStatusListener;

    public YWBaseAd(Activity activity, String adSpaceId, int adType, String placeId) {
        this(adSpaceId, adType);
        this.mActivity = new WeakReference<>(activity);
        this.placeId = placeId;
        hzAdInfo.setHzPlaceId(placeId);
    }

    public YWBaseAd(String adSpaceId, int adType) {
        this.adSpaceId = adSpaceId;
        this.hzAdInfo = new YWAdInfo(adSpaceId, adType);
        hzAdInfo.setRequestId(UUID.randomUUID().toString());
    }

    public String getAdTogether() {
        return "";
    }

    /** Prepares the ad info for one show: who shows it, a new show id, the current ad group. */
    protected void initHzAdInfo(String adProviderKey) {
        hzAdInfo.setAdProviderKey(adProviderKey);
        hzAdInfo.setShowId(UUID.randomUUID().toString());
        hzAdInfo.setAdTogether(getAdTogether());
        hzAdInfo.setUserTime(System.currentTimeMillis());
    }

    public void setHzAdSourceStatusListener(HZAdSourceStatusListener listener) {
        this.hzAdSourceStatusListener = listener;
    }

    public void destroy() {
        hzAdSourceStatusListener = null;
    }
}
