/*
 * Abstract base for banner callbacks that implements both the SDK's banner load and interaction
 * listener interfaces. It keeps the load listener through its parent and holds a settable banner
 * event listener.
 */
package com.hz.adapter.unionad.listener;

import com.aggmoread.sdk.client.banner.AMBannerAdInteractionListener;
import com.aggmoread.sdk.client.banner.AMBannerAdListener;
import com.velvovel.crestgain.banner.unitgroup.api.CustomBannerEventListener;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;

public abstract class AMTBannerListener extends UnionBaseAdListener implements AMBannerAdListener, AMBannerAdInteractionListener {

    /**
     * Stays null until setEventListener assigns it.
     */
    public CustomBannerEventListener mEventListener;

    public AMTBannerListener(CMCCustomLoadListener loadListener) {
        super(loadListener);
    }

    public void setEventListener(CustomBannerEventListener eventListener){
        this.mEventListener = eventListener;
    }

}
