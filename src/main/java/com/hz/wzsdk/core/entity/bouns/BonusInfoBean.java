package com.hz.wzsdk.core.entity.bouns;

public class BonusInfoBean {
    private String rewardSign;

    public String getRewardSign() {
        return rewardSign;
    }
}
