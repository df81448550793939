package com.hz.wzsdk.ui.entity.achieve;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

/**
 * Achievement list. sceneStatus 0 hides the look-around card, 1..3 pick its wording; status of an item: 1 in progress, 2 claimable, 3 claimed, other not started.
 */
public class AchieveTaskListBean implements Serializable {
    private String currentTotalReward;
    private String highestAmount;
    private int sceneStatus;
    private String earnAgainAmount;
    private String receiveAmount;
    private List<AchieveTaskBean> list;

    public String getCurrentTotalReward() {
        return currentTotalReward;
    }

    public String getHighestAmount() {
        return highestAmount;
    }

    public int getSceneStatus() {
        return sceneStatus;
    }

    public String getEarnAgainAmount() {
        return earnAgainAmount;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public List<AchieveTaskBean> getList() {
        return list;
    }

    public static class AchieveTaskBean extends AdAdapterBean implements Serializable {
        private long taskAchievementId;
        private int status;
        private String fixedRewardAmount;
        private double rewardAmount;
        private double totalRewardAmount;

        public long getTaskAchievementId() {
            return taskAchievementId;
        }

        public int getStatus() {
            return status;
        }

        public String getFixedRewardAmount() {
            return fixedRewardAmount;
        }

        public double getRewardAmount() {
            return rewardAmount;
        }

        public double getTotalRewardAmount() {
            return totalRewardAmount;
        }
    }
}
