// Stand-in for the Pangle mediation SDK's NativeAdInfoWrapper.
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.impl.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * A native ad (seen through its Bridge) handed to the app's native-to-banner hook. The stand-in's ads expose no
 * native details through it.
 */
public class NativeAdInfoWrapper {
    public NativeAdInfoWrapper(Bridge nativeAd) {
    }
}
