package com.hz.wzsdk.ui.entity.invite;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

public class InviteRecordPriceListBean implements Serializable {
    private List<InviteRewardRecordBean> list;

    public List<InviteRewardRecordBean> getList() {
        return list;
    }

    public static class InviteRewardRecordBean extends AdAdapterBean implements Serializable {
        private String id;
        private String userName;
        private String avatarUrl;
        private String rewardTime;
        private String rewardDesc;
        private float rewardNum;
        private int currencyType;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getRewardTime() {
            return rewardTime;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public float getRewardNum() {
            return rewardNum;
        }

        public int getCurrencyType() {
            return currencyType;
        }
    }
}
