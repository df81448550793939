// Stand-in for the Noah ad SDK's reward video.
package com.noah.api;

import android.content.Context;
import android.view.View;

/**
 * Loads at once; show covers the loading activity with an "Ad" placeholder, reports shown and video start, then
 * video end, reward and closed.
 */
public class RewardedVideoAd extends NoahAd {
    private final AdListener listener;

    private RewardedVideoAd(Context context, AdListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface AdListener {
        void onAdLoaded(RewardedVideoAd ad);

        void onAdError(AdError adError);

        void onAdShown(RewardedVideoAd ad);

        void onAdClicked(RewardedVideoAd ad);

        void onVideoStart(RewardedVideoAd ad);

        void onVideoEnd(RewardedVideoAd ad);

        void onRewarded(RewardedVideoAd ad);

        void onAdClosed(RewardedVideoAd ad);
    }

    public static void getAd(Context context, String slotId, RequestInfo requestInfo, final AdListener listener) {
        final RewardedVideoAd ad = new RewardedVideoAd(context, listener);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void show() {
        final View v = showOverContext();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(RewardedVideoAd.this);
                listener.onVideoStart(RewardedVideoAd.this);
            }
        });
        postLater(new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnd(RewardedVideoAd.this);
                listener.onRewarded(RewardedVideoAd.this);
                remove(v);
                listener.onAdClosed(RewardedVideoAd.this);
            }
        });
    }
}
