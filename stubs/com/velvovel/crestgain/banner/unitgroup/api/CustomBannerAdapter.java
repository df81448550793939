// Stand-in for the mediation SDK's CustomBannerAdapter: base of the app's banner adapters for other networks.
package com.velvovel.crestgain.banner.unitgroup.api;

import android.view.View;

import com.velvovel.crestgain.core.api.CMCBaseAdAdapter;

public abstract class CustomBannerAdapter extends CMCBaseAdAdapter {
    protected CustomBannerEventListener mImpressionEventListener;

    public abstract View getBannerView();
}
