// Stand-in for the aggmoread ad SDK's load request: slot id, ad count and reward config.
package com.aggmoread.sdk.client;

import android.view.ViewGroup;

public class AMAdLoadSlot {
    final int adCount;
    final AMRewardAdConfig rewardConfig;

    private AMAdLoadSlot(Builder b) {
        adCount = Math.max(1, b.adCount);
        rewardConfig = b.rewardConfig;
    }

    public static class Builder {
        private int adCount = 1;
        private AMRewardAdConfig rewardConfig;

        public Builder setSlotId(String slotId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setRewardConfig(AMRewardAdConfig rewardConfig) {
            this.rewardConfig = rewardConfig;
            return this;
        }

        public Builder setVideoConfig(AMVideoConfigs videoConfigs) {
            return this;
        }

        public Builder setSSBidToken(String token) {
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            return this;
        }

        public Builder setFetchTimeOut(int millis) {
            return this;
        }

        public Builder setAMAdSize(AMAdSize size) {
            return this;
        }

        public AMAdLoadSlot build() {
            return new AMAdLoadSlot(this);
        }
    }
}
