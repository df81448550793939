package com.hz.wzsdk.ui.entity.invite;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

public class InviteApprentTaskBean implements Serializable {
    private List<ApprentTaskItem> list;

    public List<ApprentTaskItem> getList() {
        return list;
    }

    public static class ApprentTaskItem extends AdAdapterBean implements Serializable {
        private String userName;
        private String avatar;
        private String name;
        private int status;
        private float rewardAmount;
        private String time;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public float getRewardAmount() {
            return rewardAmount;
        }

        public String getTime() {
            return time;
        }
    }
}
