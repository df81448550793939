// Stand-in for the Pangle ad SDK's TTNativeExpressAd type (the app only gathers details from such ads).
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
