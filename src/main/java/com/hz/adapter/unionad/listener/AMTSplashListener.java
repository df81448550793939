/*
 * Abstract base for splash callbacks that implements the SDK's load and interaction listener
 * interfaces. It inherits the load-listener holder and keeps one settable splash event listener.
 */
package com.hz.adapter.unionad.listener;

import com.aggmoread.sdk.client.splash.AMSplashAdListener;
import com.aggmoread.sdk.client.splash.AMSplashInteractionListener;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.splashad.unitgroup.api.CustomSplashEventListener;

public abstract class AMTSplashListener  extends UnionBaseAdListener implements AMSplashAdListener, AMSplashInteractionListener {

    /**
     * Stays null until setEventListener assigns it.
     */
    public CustomSplashEventListener mEventListener;

    public AMTSplashListener(CMCCustomLoadListener loadListener) {
        super(loadListener);
    }

    public void setEventListener(CustomSplashEventListener eventListener){
        this.mEventListener = eventListener;
    }

}
