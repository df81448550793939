// Stand-in for the mediation SDK's CMCNativeAdView: the container a native ad is rendered into.
package com.velvovel.crestgain.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class CMCNativeAdView extends FrameLayout {
    public CMCNativeAdView(Context context) {
        super(context);
    }
}
