/*
 * Abstract base for interstitial callbacks that implements the SDK's load and interaction listener
 * interfaces. It inherits the load-listener holder and keeps one settable interstitial event
 * listener.
 */
package com.hz.adapter.unionad.listener;

import com.aggmoread.sdk.client.interstitial.AMInterstitialAdInteractionListener;
import com.aggmoread.sdk.client.interstitial.AMInterstitialAdListener;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.interstitial.unitgroup.api.CustomInterstitialEventListener;

public abstract class AMTInterstitialListener extends UnionBaseAdListener implements AMInterstitialAdListener, AMInterstitialAdInteractionListener {

    /**
     * Stays null until setEventListener assigns it.
     */
    public CustomInterstitialEventListener mEventListener;

    public AMTInterstitialListener(CMCCustomLoadListener loadListener) {
        super(loadListener);
    }

    public void setEventListener(CustomInterstitialEventListener eventListener){
        this.mEventListener = eventListener;
    }
}
