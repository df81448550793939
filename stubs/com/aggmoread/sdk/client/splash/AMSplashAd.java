// Stand-in for the aggmoread ad SDK's splash ad.
package com.aggmoread.sdk.client.splash;

import android.view.View;
import android.view.ViewGroup;

import com.aggmoread.sdk.client.AMBaseAd;

/**
 * Shows an "Ad" placeholder in the container, reports exposed, and after a short while removes it and reports
 * closed.
 */
public class AMSplashAd extends AMBaseAd {
    public void showViewGroup(ViewGroup container, final AMSplashInteractionListener listener) {
        final View v = showIn(container);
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
}
