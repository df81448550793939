package com.hz.wzsdk.common.http.danmu;

import java.util.List;

/**
 * Barrage data from the server: recent withdrawals and task rewards of other players.
 */
public class DanMuTaskAndWithdrawBean {
    private String devId;
    private List<TaskAndWithdrawList> recordList;

    public String getDevId() {
        return devId;
    }

    public List<TaskAndWithdrawList> getRecordList() {
        return recordList;
    }

    /**
     * amountType 1 is a withdrawal, anything else a task reward; isUpgradeReward 1 marks a raised
     * task reward.
     */
    public static class TaskAndWithdrawList {
        private String playerName;
        private String avatar;
        private float amount;
        private int amountType;
        private int isUpgradeReward;

        public String getPlayerName() {
            return playerName;
        }

        public String getAvatar() {
            return avatar;
        }

        public float getAmount() {
            return amount;
        }

        public int getAmountType() {
            return amountType;
        }

        public int getIsUpgradeReward() {
            return isUpgradeReward;
        }
    }
}
