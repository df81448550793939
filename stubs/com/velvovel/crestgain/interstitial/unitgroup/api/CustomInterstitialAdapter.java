// Stand-in for the mediation SDK's CustomInterstitialAdapter: base of the app's interstitial adapters.
package com.velvovel.crestgain.interstitial.unitgroup.api;

import android.app.Activity;

import com.velvovel.crestgain.core.api.CMCBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends CMCBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public abstract void show(Activity activity);
}
