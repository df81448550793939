/*
 * Abstract base for full-screen ad callbacks that implements the SDK's load and interaction
 * interfaces on top of the shared load-listener holder. It keeps separate interstitial and
 * rewarded-video event listeners, so one subclass can report events for either format.
 */
package com.hz.adapter.unionad.listener;

import com.aggmoread.sdk.client.fullscreen.AMFullScreenAdInteractionListener;
import com.aggmoread.sdk.client.fullscreen.AMFullScreenAdListener;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.velvovel.crestgain.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

public abstract class AMTFullScreenListener extends UnionBaseAdListener implements AMFullScreenAdListener, AMFullScreenAdInteractionListener {

    /**
     * Each of these two fields is set only by its own setter and stays null until then.
     */
    public CustomInterstitialEventListener mInterstitialEventListener;
    public CustomRewardedVideoEventListener mRewardEventListener;

    public AMTFullScreenListener(CMCCustomLoadListener loadListener) {
        super(loadListener);
    }

    public void setInterstitialEventListener(CustomInterstitialEventListener eventListener){
        this.mInterstitialEventListener = eventListener;
    }

    public void setRewardEventListener(CustomRewardedVideoEventListener eventListener){
        this.mRewardEventListener = eventListener;
    }
}
