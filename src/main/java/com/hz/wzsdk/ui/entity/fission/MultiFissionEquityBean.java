package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionEquityBean implements Serializable {
    private String avatar;
    private String identityAvatar;
    private int identityLevel;
    private int isWelfare;
    private int isNextWelfare;
    private double rewardPromotionRatio;
    private double subsidyPromotionRatio;
    private double nextRewardPromotionRatio;
    private double nextSubsidyPromotionRatio;
    private int isShowTeamUpgrade;
    private String nextIdentityName;
    private int incomeScore;
    private int needIncomeScore;
    private int invitationNewScore;
    private int needInvitationNewScore;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }

    public int getIdentityLevel() {
        return identityLevel;
    }

    public int getIsWelfare() {
        return isWelfare;
    }

    public int getIsNextWelfare() {
        return isNextWelfare;
    }

    public double getRewardPromotionRatio() {
        return rewardPromotionRatio;
    }

    public double getSubsidyPromotionRatio() {
        return subsidyPromotionRatio;
    }

    public double getNextRewardPromotionRatio() {
        return nextRewardPromotionRatio;
    }

    public double getNextSubsidyPromotionRatio() {
        return nextSubsidyPromotionRatio;
    }

    public int getIsShowTeamUpgrade() {
        return isShowTeamUpgrade;
    }

    public String getNextIdentityName() {
        return nextIdentityName;
    }

    public int getIncomeScore() {
        return incomeScore;
    }

    public int getNeedIncomeScore() {
        return needIncomeScore;
    }

    public int getInvitationNewScore() {
        return invitationNewScore;
    }

    public int getNeedInvitationNewScore() {
        return needInvitationNewScore;
    }
}
