// Stand-in for the Pangle short-drama SDK's reward result handed back after an unlock ad.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    final boolean verified;

    public DJXRewardAdResult(boolean verified, Map<String, Object> extra) {
        this.verified = verified;
    }
}
