// Stand-in for the Noah ad SDK's interstitial.
package com.noah.api;

import android.content.Context;
import android.view.View;

/**
 * Loads at once; show covers the loading activity with an "Ad" placeholder, reports shown and video start, then
 * video end and closed.
 */
public class InterstitialAd extends NoahAd {
    private final AdListener listener;

    private InterstitialAd(Context context, AdListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface AdListener {
        void onAdLoaded(InterstitialAd ad);

        void onAdError(AdError adError);

        void onAdShown(InterstitialAd ad);

        void onAdClicked(InterstitialAd ad);

        void onVideoStart(InterstitialAd ad);

        void onVideoEnd(InterstitialAd ad);

        void onAdClosed(InterstitialAd ad);
    }

    public static void getAd(Context context, String slotId, RequestInfo requestInfo, final AdListener listener) {
        final InterstitialAd ad = new InterstitialAd(context, listener);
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
                listener.onAdShown(InterstitialAd.this);
                listener.onVideoStart(InterstitialAd.this);
            }
        });
        postLater(new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnd(InterstitialAd.this);
                remove(v);
                listener.onAdClosed(InterstitialAd.this);
            }
        });
    }
}
