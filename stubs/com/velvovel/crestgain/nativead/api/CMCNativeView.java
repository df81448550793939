// Stand-in for the mediation SDK's CMCNativeView: the app-side native ad container.
package com.velvovel.crestgain.nativead.api;

import android.content.Context;

public class CMCNativeView extends CMCNativeAdView {
    public CMCNativeView(Context context) {
        super(context);
    }
}
