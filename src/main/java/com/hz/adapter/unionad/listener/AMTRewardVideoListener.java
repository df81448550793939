/*
 * Abstract base for rewarded-video callbacks that implements the SDK's load and interaction
 * listener interfaces. It inherits the load-listener holder and keeps one settable rewarded-video
 * event listener.
 */
package com.hz.adapter.unionad.listener;

import com.aggmoread.sdk.client.reward.AMRewardAdListener;
import com.aggmoread.sdk.client.reward.AMRewardInteractionListener;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

public abstract class AMTRewardVideoListener extends UnionBaseAdListener implements AMRewardAdListener, AMRewardInteractionListener {

    /**
     * Stays null until setEventListener assigns it.
     */
    public CustomRewardedVideoEventListener mEventListener;

    public AMTRewardVideoListener(CMCCustomLoadListener loadListener) {
        super(loadListener);
    }

    public void setEventListener(CustomRewardedVideoEventListener eventListener){
        this.mEventListener = eventListener;
    }
}
