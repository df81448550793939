package com.hz.wzsdk.core.entity.reawrd;

public class RewardNoticeBean {
    private int currencyType;
    private int rewardGold;
    private float rewardAmount;

    public int getCurrencyType() {
        return currencyType;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }
}
