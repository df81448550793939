// Stand-in for the Noah ad SDK's splash ad.
package com.noah.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.noah.replace.ISplashRewardListener;

import java.util.Map;

/**
 * Loads at once; showSplashAd puts an "Ad" placeholder into the container, reports shown, and after a short while
 * removes it and reports time over.
 */
public class SplashAd extends NoahAd {
    private final AdListener listener;

    private SplashAd(Context context, AdListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface AdListener {
        void onAdLoaded(SplashAd ad);

        void onAdError(AdError adError);

        void onAdShown(SplashAd ad);

        void onAdClicked(SplashAd ad);

        void onAdSkip(SplashAd ad);

        void onAdTimeOver(SplashAd ad);

        void onSplashLpShow(boolean show);

        void onAdExtraStat(int type, String key, Map<String, String> extra);

        void onInterceptClick(int type, Map<String, String> extra);

        void onAdReward(ISplashRewardListener rewardListener);
    }

    public static void getAd(Context context, RequestInfo requestInfo, String slotId, final AdListener listener) {
        final SplashAd ad = new SplashAd(context, listener);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showSplashAd(ViewGroup container) {
        final View v = showIn(container);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(SplashAd.this);
            }
        });
        postLater(new Runnable() {
            @Override
            public void run() {
                remove(v);
                listener.onAdTimeOver(SplashAd.this);
            }
        });
    }
}
