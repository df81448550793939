package com.hz.wzsdk.ui.entity.invite;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

public class InvitePageRecordListBean implements Serializable {
    private List<InviteRecordListItemBean> list;

    public List<InviteRecordListItemBean> getList() {
        return list;
    }

    public static class InviteRecordListItemBean extends AdAdapterBean implements Serializable {
        private String memberId;
        private String name;
        private String avatarUrl;
        private float totalReward;
        private float returnReward;
        private int isImUser;
        private int activityRewardStatus;
        private int numType;
        private String returnRewardRequire;
        private String againReward;

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public float getTotalReward() {
            return totalReward;
        }

        public float getReturnReward() {
            return returnReward;
        }

        public int getIsImUser() {
            return isImUser;
        }

        public int getActivityRewardStatus() {
            return activityRewardStatus;
        }

        public int getNumType() {
            return numType;
        }

        public String getReturnRewardRequire() {
            return returnRewardRequire;
        }

        public String getAgainReward() {
            return againReward;
        }
    }
}
