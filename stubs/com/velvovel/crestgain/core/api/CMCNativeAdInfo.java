// Stand-in for the mediation SDK's CMCNativeAdInfo: a native-style ad's material, handed to a custom renderer.
package com.velvovel.crestgain.core.api;

import com.velvovel.crestgain.nativead.api.CMCNativeMaterial;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;

public class CMCNativeAdInfo {
    private final ICMCThirdPartyMaterial material = new CMCNativeMaterial();

    public ICMCThirdPartyMaterial getAdMaterial() {
        return material;
    }

    /** Binds the views the renderer made; the stand-in has no clicks to track. */
    public void prepare(AdPrepareInfo prepareInfo) {
    }

    public static class AdPrepareInfo extends CMCNativePrepareInfo {
    }
}
