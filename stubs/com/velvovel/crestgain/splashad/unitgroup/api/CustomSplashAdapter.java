// Stand-in for the mediation SDK's CustomSplashAdapter: base of the app's splash adapters for other networks.
package com.velvovel.crestgain.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.velvovel.crestgain.core.api.CMCBaseAdAdapter;

public abstract class CustomSplashAdapter extends CMCBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;

    public abstract void show(Activity activity, ViewGroup container);
}
