/*
 * Declares the ad operations the quick layer calls, all as abstract methods. They cover
 * preloading, showing and destroying full-screen, reward, interstitial, banner, info-flow, splash,
 * draw-video, voice and mixed ads, plus limit refreshes, cache lookups and stat or error
 * reporting. A concrete subclass supplies every behaviour. Results reach callers through the
 * OnHzAdListener or OnMixAdCallback passed in, or as HZAdInfo from the cache getters. Banner,
 * info-flow, real-time flow and draw-video ads each have a matching destroy method for releasing
 * what a show call put in place.
 */
package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.OnMixAdCallback;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;

import java.util.List;
import java.util.Map;

public abstract class AdProcessor {
	
    public abstract void preloadDrawAd(Activity activity);

    public abstract void preloadAd(Activity activity);

    public abstract void showMutexFullVideo(Activity activity, String scene, boolean isPop, final OnHzAdListener listener);

    public abstract void showMutexRewardVideo(Activity activity, String scene, boolean isPop, String adName, final OnHzAdListener listener);

    /**
     * Unlike the other show methods, this one also takes a NetworkType and a shouldDelayed flag,
     * and its adName comes before isPop rather than after.
     */
    public abstract void showMutexInterstitialVideo(Activity activity, String scene, String adName, boolean isPop, NetworkType network,
                                                    boolean shouldDelayed, final OnHzAdListener listener);

    public abstract void showBanner(Activity activity, ViewGroup adContainer, String scene, final OnHzAdListener listener);

    /**
     * Differs from showBanner by taking an explicit placeId, a trigger instead of a scene, and a
     * flag saying whether the banner should refresh.
     */
    public abstract void showPlaceIdBanner(Activity activity, ViewGroup adContainer, String trigger, String placeId, boolean shouldRefreshBanner,
                                           final OnHzAdListener listener);

    public abstract void destroyBanner();

    public abstract void showInfoFlow(ViewGroup adContainer, String scene, final OnHzAdListener listener);

    public abstract void destroyInfoFlow(ViewGroup adContainer);

    public abstract void showRealTimeInfoFlow(Activity activity, ViewGroup adContainer, String scene, int flowWidth, Size minPrice, float ratio,
                                              boolean isFlow, final OnHzAdListener listener);

    /**
     * Same as the overload above, with an extra triggerScene string after scene.
     */
    public abstract void showRealTimeInfoFlow(Activity activity, ViewGroup adContainer, String scene, String triggerScene, int flowWidth, Size minPrice,
                                              float ratio, boolean isFlow, final OnHzAdListener listener);

    public abstract void destroyRealTimeInfoFlow();

    public abstract void loadDrawVideo();

    /**
     * Loads and shows in one call with the container given up front. The numbered splash sets
     * below split this into load, show and loaded-check steps, and take the container only at show
     * time.
     */
    public abstract void loadAndShowSplash(Activity activity, String triggerName, ViewGroup container, OnHzAdListener listener);

    public abstract void loadSplash1(Activity activity, String triggerName, OnHzAdListener listener);

    public abstract void showSplash1(ViewGroup container);

	public abstract boolean isSplash1Loaded();

    public abstract void loadSplash2(Activity activity, String triggerName, OnHzAdListener listener);

    public abstract void showSplash2(ViewGroup container);

	public abstract boolean isSplash2Loaded();

    public abstract boolean hasDrawVideoCache();

    public abstract void showDrawVideo(Activity activity, ViewGroup container, boolean isDrawBackAd, String triggerName, OnHzAdListener listener);

    public abstract void destroyDrawVideo(ViewGroup container);

    /**
     * updateLimitAd sits beside one per-kind variant each for full, reward, interstitial, banner,
     * info and draw ads.
     */
    public abstract void updateLimitAd();

    public abstract void updateLimitFullAd();

    public abstract void updateLimitRewardAd();

    public abstract void updateLimitInterstitialAd();

    public abstract void updateLimitBannerAd();

    public abstract void updateLimitInfoAd();

    public abstract void updateLimitDrawAd();

    public abstract void initCustomMap(String key, Map<String, Object> value);

    public abstract void setSegmentIdMap(int scene_type, int slot_id);

    public abstract void showVoiceAd(Activity activity, String placeId, final OnHzAdListener mListener);
	
	/**
	 * Takes the ad size as pixel width and height and a cap on load attempts, and reports back
	 * through OnMixAdCallback rather than OnHzAdListener.
	 */
	public abstract void showMixAd(Activity activity, String type, String placeId, int widthPx, int heightPx,
    						               int maxLoadCount, final OnMixAdCallback callback);

    public abstract void reportAdStat(String adType, final WzAdInfo wzAdInfo, String triggerName);

    /**
     * One cache getter per ad kind, plus getLastShowInterstitialCacheAd for the interstitial most
     * recently shown.
     */
    public abstract HZAdInfo getFlowInfoCacheAd();

    public abstract HZAdInfo getInterstitialCacheAd();

    public abstract HZAdInfo getRewardCacheAd();

    public abstract HZAdInfo getFullCacheAd();

    public abstract HZAdInfo getSplashCacheAd();

    public abstract HZAdInfo getDrawCacheAd();

    public abstract HZAdInfo getLastShowInterstitialCacheAd();

    /**
     * Takes an interval, the list of networks it applies to and an isToast flag.
     */
    public abstract void updateAdShowTimeInterval(int interval, List<NetworkType> networkTypes, boolean isToast);

    public abstract void reportAdError(final String scene, final String adType, final String placeId,
                              final String adClass, final WZAdError wzAdInfo);


}
