/*
 * Public entry point with one method per ad type. Splash ads are loaded here and shown as soon as
 * they load; banner, full video, interstitial and reward video calls go to their own classes using
 * default ad IDs from AdConfig. A single instance is created lazily on first use.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.ad.ads.HZSplashAd;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.core.ad.AdConfig;

public class HzAdApi {
    private static volatile HzAdApi instance;

    private HzAdApi() {
    }

    /**
     * Double-checked locking on a volatile field creates one instance even when the first calls
     * come from several threads.
     */
    public static HzAdApi getInstance() {
        if (instance == null) {
            synchronized (HzAdApi.class) {
                if (instance == null) {
                    instance = new HzAdApi();
                }
            }
        }
        return instance;
    }

    public void showSplash(Activity activity, String mHzDoId, ViewGroup adGroup, OnHZSplashListener listener) {
        // Uses the splash ID from AdConfig; the wrapper listener forwards every callback when a
        // listener is given.
        final HZSplashAd splashAd = new HZSplashAd(activity, AdConfig.mAdConfigBean.getSplashID(), mHzDoId);
        splashAd.setListener(new OnHZSplashListener() {
            @Override
            public void onSplashClicked() {
                if (listener != null) {
                    listener.onSplashClicked();
                }
            }

            @Override
            public void onSplashClosed() {
                if (listener != null) {
                    listener.onSplashClosed();
                }
            }

            @Override
            public void onSplashLoadFailed(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onSplashLoadFailed(hzAdError);
                }
            }

            @Override
            public void onSplashLoaded(boolean b) {
                if (listener != null) {
                    listener.onSplashLoaded(b);
                }
                // Shows into adGroup right after the caller hears about the load, so the caller
                // does not call show itself.
                splashAd.show(adGroup);
            }

            @Override
            public void onSplashShowFailed(HZAdError hzAdError) {
                if (listener != null) {
                    listener.onSplashShowFailed(hzAdError);
                }
            }

            @Override
            public void onSplashShown(HZAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onSplashShown(hzAdInfo);
                }
            }

            @Override
            public void onSplashSkip() {
                if (listener != null) {
                    listener.onSplashSkip();
                }
            }
        });
        splashAd.load();
    }

    /**
     * 展示Banner广告
     *
     * @param activity    当前页面的context
     * @param adContainer 存放广告的view
     * @param hzDoId      广告点位
     * @param listener    广告事件回调
     */
    public void showBannerAd(Activity activity, ViewGroup adContainer, String hzDoId, OnHZBannerListener listener) {
        // Each call goes to a new BannerAd, so banners in different containers keep separate
        // state.
        BannerAd.getInstance().showAd(activity, adContainer, hzDoId, listener);
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity 当前页面的context
     * @param hzDoId   广告点位
     * @param listener 广告事件回调
     */
    public void showFullVideo(Activity activity, String hzDoId, OnHZFullVideoListener listener) {
        // Goes to the shared FullVideo object, so a new call replaces the listener of any earlier
        // full-video request.
        FullVideo.getInstance().showAd(activity, hzDoId, listener);
    }

    /**
     * 展示插屏广告
     *
     * @param activity 当前页面的context
     * @param hzDoId   广告点位
     * @param listener 广告事件回调
     */
    public void showInterstitial(Activity activity, String hzDoId, OnHZInterstitialListener listener) {
        Interstitial.getInstance().showAd(activity, hzDoId, false, listener);
    }

    /**
     * 展示激励视频广告
     *
     * @param activity 当前页面的context
     * @param hzDoId   广告点位
     * @param listener 广告事件回调
     */
    public void showRewardVideo(Activity activity, String hzDoId, OnHZRewardVideoListener listener) {
        RewardVideo.getInstance().showAd(activity, hzDoId, listener);
    }
}
