// Stand-in for the aggmoread ad SDK's banner ad: puts an "Ad" placeholder into the container and reports exposed.
package com.aggmoread.sdk.client.banner;

import android.view.ViewGroup;

import com.aggmoread.sdk.client.AMBaseAd;

public class AMBannerAd extends AMBaseAd {
    public void showInContainer(ViewGroup container, final AMBannerAdInteractionListener listener) {
        showIn(container);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
    }

    public void destroy() {
    }
}
