// Stand-in for the mediation SDK's CustomRewardVideoAdapter: base of the app's reward video adapters.
package com.velvovel.crestgain.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.velvovel.crestgain.core.api.CMCBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends CMCBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;

    public abstract void show(Activity activity);

    public void clearImpressionListener() {
        mImpressionListener = null;
    }
}
