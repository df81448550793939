// Stand-in for the alliance SSP ad SDK's SAAllianceAd.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.alliance.ssp.ad.api.banner.SABannerAdLoadListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.bean.RewardInfo;

import java.util.Collections;

/**
 * Loads fill at once; show* put an "Ad" placeholder into the container (or over the activity) and run the shown /
 * reward / closed callbacks of the loaded ad.
 */
public class SAAllianceAd {
    private final Activity activity;
    private SASplashAd splashAd;
    private SARewardVideoAd rewardVideoAd;
    private SAInterstitialAd interstitialAd;
    private SABannerAd bannerAd;

    SAAllianceAd(Activity activity) {
        this.activity = activity;
    }

    public void loadSASplashAd(SAAllianceAdParams params, ViewGroup container, int timeoutMillis,
                               final SASplashAdLoadListener listener) {
        splashAd = new SASplashAd();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(splashAd);
                listener.onResourceLoad();
            }
        });
    }

    public void showSplash(ViewGroup container) {
        final SASplashAdInteractionListener l = splashAd != null ? splashAd.getSplashAdInteractionListener() : null;
        final View v = StandInAds.showIn(container);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onAdShow();
                }
            }
        });
        StandInAds.postLater(new Runnable() {
            @Override
            public void run() {
                StandInAds.remove(v);
                if (l != null) {
                    l.onAdTimeOver();
                }
            }
        });
    }

    public void loadSARewardAd(SAAllianceAdParams params, final SARewardVideoAdLoadListener listener) {
        rewardVideoAd = new SARewardVideoAd();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(rewardVideoAd);
                listener.onResourceLoad();
            }
        });
    }

    public void showRewardAd(Activity activity) {
        final SARewardVideoAdInteractionListener l =
                rewardVideoAd != null ? rewardVideoAd.getRewardVideoAdInteractionListener() : null;
        final View v = StandInAds.showOver(activity);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onAdShow();
                }
            }
        });
        StandInAds.postLater(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onVideoComplete();
                    l.onRewardVerify(new RewardInfo());
                }
                StandInAds.remove(v);
                if (l != null) {
                    l.onAdClose();
                }
            }
        });
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, final SAInterstitialAdLoadListener listener) {
        interstitialAd = new SAInterstitialAd();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdLoad(interstitialAd);
                listener.onResourceLoad();
            }
        });
    }

    public void showInterstitial(Activity activity) {
        final SAInterstitialAdInteractionListener l =
                interstitialAd != null ? interstitialAd.getInterstitialAdInteractionListener() : null;
        final View v = StandInAds.showOver(activity);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onAdShow();
                }
            }
        });
        StandInAds.postLater(new Runnable() {
            @Override
            public void run() {
                StandInAds.remove(v);
                if (l != null) {
                    l.onAdDismiss();
                }
            }
        });
    }

    public void loadSABannerAd(SAAllianceAdParams params, ViewGroup container, final SABannerAdLoadListener listener) {
        bannerAd = new SABannerAd();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoad(bannerAd, null);
                listener.onResourceLoad();
            }
        });
    }

    public void showBanner(ViewGroup container) {
        final SABannerAdInteractionListener l = bannerAd != null ? bannerAd.getBannerAdInteractionListener() : null;
        StandInAds.showIn(container);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onAdShow();
                }
            }
        });
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, ViewGroup container,
                                    final SAExpressFeedAdLoadListener listener) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onExpressFeedAdLoad(Collections.singletonList(new SAExpressFeedAd(activity)));
                listener.onResourceLoad();
            }
        });
    }

    public void loadSANativeFeedAd(SAAllianceAdParams params, final SANativeFeedAdLoadListener listener) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFeedAdLoad(new SAAllianceNativeFeedAdData());
                listener.onResourceLoad();
            }
        });
    }
}
