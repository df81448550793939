// Stand-in for the alliance SSP ad SDK's native ad event callback.
package com.alliance.ssp.ad.api;

public interface NMNativeADEventListener {
    void onAdExposed();

    void onAdClicked();
}
