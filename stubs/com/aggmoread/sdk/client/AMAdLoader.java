// Stand-in for the aggmoread ad SDK's AMAdLoader.
package com.aggmoread.sdk.client;

import android.app.Activity;
import android.content.Context;

import com.aggmoread.sdk.client.banner.AMBannerAd;
import com.aggmoread.sdk.client.banner.AMBannerAdListener;
import com.aggmoread.sdk.client.feedlist.AMExpressAd;
import com.aggmoread.sdk.client.feedlist.AMExpressAdListener;
import com.aggmoread.sdk.client.feedlist.AMNativeAd;
import com.aggmoread.sdk.client.feedlist.AMNativeAdListener;
import com.aggmoread.sdk.client.fullscreen.AMFullScreenAd;
import com.aggmoread.sdk.client.fullscreen.AMFullScreenAdListener;
import com.aggmoread.sdk.client.interstitial.AMInterstitialAd;
import com.aggmoread.sdk.client.interstitial.AMInterstitialAdListener;
import com.aggmoread.sdk.client.reward.AMRewardAd;
import com.aggmoread.sdk.client.reward.AMRewardAdListener;
import com.aggmoread.sdk.client.splash.AMSplashAd;
import com.aggmoread.sdk.client.splash.AMSplashAdListener;

import java.util.ArrayList;
import java.util.List;

/** Every load fills at once (on the main thread) with placeholder ads, as many as the slot asks for. */
public class AMAdLoader {
    private final AMAdLoadSlot slot;

    AMAdLoader(AMAdLoadSlot slot) {
        this.slot = slot;
    }

    public void loadRewardAd(Context context, final AMRewardAdListener listener) {
        final List<AMRewardAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new AMRewardAd(slot.rewardConfig));
        }
        AMBaseAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    public void loadFullScreenAd(Context context, final AMFullScreenAdListener listener) {
        final List<AMFullScreenAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new AMFullScreenAd(slot.rewardConfig));
        }
        AMBaseAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    public void loadInterstitialAd(Context context, final AMInterstitialAdListener listener) {
        final List<AMInterstitialAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new AMInterstitialAd());
        }
        AMBaseAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    public void loadSplashAd(Activity activity, final AMSplashAdListener listener) {
        final List<AMSplashAd> ads = new ArrayList<>();
        ads.add(new AMSplashAd());
        AMBaseAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    public void loadBannerAd(Context context, final AMBannerAdListener listener) {
        final List<AMBannerAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new AMBannerAd());
        }
        AMBaseAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    public void loadNativeAd(Context context, final AMNativeAdListener listener) {
        final List<AMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new AMNativeAd());
        }
        AMBaseAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    public void loadExpressAd(Context context, final AMExpressAdListener listener) {
        final List<AMExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new AMExpressAd(context));
        }
        AMBaseAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }
}
