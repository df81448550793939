// Stand-in for the Pangle ad SDK's TTNativeAd (native ad type; the app only gathers details from such objects).
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
}
