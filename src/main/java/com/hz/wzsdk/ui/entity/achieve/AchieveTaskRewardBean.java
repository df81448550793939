package com.hz.wzsdk.ui.entity.achieve;

import java.io.Serializable;

/**
 * Reply of an achievement claim; receiveSataus 1 means paid.
 */
public class AchieveTaskRewardBean implements Serializable {
    private int receiveSataus;
    private String receiveReward;

    public int getReceiveSataus() {
        return receiveSataus;
    }

    public String getReceiveReward() {
        return receiveReward;
    }
}
