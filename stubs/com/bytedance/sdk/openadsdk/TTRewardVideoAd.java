// Stand-in for the Pangle ad SDK's TTRewardVideoAd type (the app only gathers details from such ads).
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
