// Stand-in for the mediation SDK's CMCNative: native ad loader. A request fills at once with one placeholder ad.
package com.velvovel.crestgain.nativead.api;

import android.content.Context;

import com.velvovel.crestgain.core.api.CMCAdInfo;
import com.velvovel.crestgain.core.api.CMCShowConfig;
import com.velvovel.crestgain.core.api.StandInLoader;

public class CMCNative extends StandInLoader {
    private final CMCNativeNetworkListener listener;

    public CMCNative(Context context, String placementId, CMCNativeNetworkListener listener) {
        super(placementId, 0);
        this.listener = listener;
    }

    public void makeAdRequest() {
        fill();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }

    public NativeAd getNativeAd(CMCShowConfig showConfig) {
        CMCAdInfo info = take();
        return info == null ? null : new NativeAd(info);
    }
}
