// Stand-in for the aggmoread ad SDK's interstitial ad.
package com.aggmoread.sdk.client.interstitial;

import android.app.Activity;
import android.view.View;

import com.aggmoread.sdk.client.AMBaseAd;

/** Show covers the activity with an "Ad" placeholder, then reports exposed and, a little later, closed. */
public class AMInterstitialAd extends AMBaseAd {
    public void show(Activity activity, final AMInterstitialAdInteractionListener listener) {
        final View v = showOver(activity);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
        postLater(new Runnable() {
            @Override
            public void run() {
                remove(v);
                listener.onAdClosed();
            }
        });
    }

    public void destroy() {
    }
}
