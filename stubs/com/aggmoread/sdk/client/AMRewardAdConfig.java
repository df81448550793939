// Stand-in for the aggmoread ad SDK's reward config: user, reward name/amount and a reward callback.
package com.aggmoread.sdk.client;

import java.util.Map;

public class AMRewardAdConfig {
    private int rewardAmount;
    private String rewardName;
    private RewardListener rewardListener;

    public interface RewardListener {
        void onReward(Map<String, Object> map);
    }

    public void setUserID(String userId) {
    }

    public void setCustomData(String customData) {
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public RewardListener getRewardAdListener() {
        return rewardListener;
    }

    public void setRewardAdListener(RewardListener listener) {
        rewardListener = listener;
    }
}
