package com.hz.wzsdk.ui.entity.invite;

import java.io.Serializable;
import java.util.List;

/**
 * Invite activity settings; inviteRewardType 1 pays per task (taskList), 2 shares a rate of the invitee's earnings.
 */
public class InviteConfigBean implements Serializable {
    private int inviteRewardType;
    private float userRewardRate;
    private float effectRewardAmount;
    private float myRewardAmount;
    private float userRewardMax;
    private float taskRewardAmount;
    private List<NewUserBean> taskList;
    private String attentionDesc;
    private String promotionRule;
    private int teamNeedNum;
    private int inviteNum;
    private int isBindMember;
    private String teamConnectUrl;
    private String teamDesc;
    private String chAdminUrl;

    public int getInviteRewardType() {
        return inviteRewardType;
    }

    public float getUserRewardRate() {
        return userRewardRate;
    }

    public float getEffectRewardAmount() {
        return effectRewardAmount;
    }

    public float getMyRewardAmount() {
        return myRewardAmount;
    }

    public float getUserRewardMax() {
        return userRewardMax;
    }

    public float getTaskRewardAmount() {
        return taskRewardAmount;
    }

    public List<NewUserBean> getTaskList() {
        return taskList;
    }

    public String getAttentionDesc() {
        return attentionDesc;
    }

    public String getPromotionRule() {
        return promotionRule;
    }

    public int getTeamNeedNum() {
        return teamNeedNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getIsBindMember() {
        return isBindMember;
    }

    public String getTeamConnectUrl() {
        return teamConnectUrl;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public String getChAdminUrl() {
        return chAdminUrl;
    }

    public static class NewUserBean implements Serializable {
        private String title;
        private String description;
        private float amount;
        private String withdrawAmount;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public float getAmount() {
            return amount;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }
    }
}
