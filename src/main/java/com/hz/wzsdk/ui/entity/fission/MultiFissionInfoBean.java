package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

/**
 * Fission programme summary; identityLevel -1 hides the level badge.
 */
public class MultiFissionInfoBean implements Serializable {
    private String avatar;
    private String identityAvatar;
    private int identityLevel;
    private String actRule;
    private String promotionRule;
    private String teamConnectUrl;
    private String teamDesc;
    private int inviteNum;
    private int teamNeedNum;
    private int todayActiveNum;
    private String todayAmount;
    private String todayInviteNum;
    private String yesterdayInviteNum;
    private String totalInviteNum;
    private String directNum;
    private String availableWithdrawal;
    private String yesterdayAmount;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }

    public int getIdentityLevel() {
        return identityLevel;
    }

    public String getActRule() {
        return actRule;
    }

    public String getPromotionRule() {
        return promotionRule;
    }

    public String getTeamConnectUrl() {
        return teamConnectUrl;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getTeamNeedNum() {
        return teamNeedNum;
    }

    public int getTodayActiveNum() {
        return todayActiveNum;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public String getTodayInviteNum() {
        return todayInviteNum;
    }

    public String getYesterdayInviteNum() {
        return yesterdayInviteNum;
    }

    public String getTotalInviteNum() {
        return totalInviteNum;
    }

    public String getDirectNum() {
        return directNum;
    }

    public String getAvailableWithdrawal() {
        return availableWithdrawal;
    }

    public String getYesterdayAmount() {
        return yesterdayAmount;
    }
}
