// Stand-in for the mediation SDK's CMCNativeImageView.
package com.velvovel.crestgain.nativead.api;

import android.content.Context;
import android.widget.ImageView;

/** An ImageView for ad image URLs. No network here, so a URL shows as a plain grey fill. */
public class CMCNativeImageView extends ImageView {
    public CMCNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        setBackgroundColor(url == null || url.isEmpty() ? 0 : 0xFFB0B0B0);
    }
}
