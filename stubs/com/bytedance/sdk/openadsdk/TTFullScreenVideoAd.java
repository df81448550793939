// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd type (the app only gathers details from such ads).
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
