/*
 * Holds three reward values in a mutable Serializable object with one getter and one setter per
 * field and no other logic. A new instance has receiveStatus 0 and both strings null until they
 * are set.
 */
package com.hz.wzsdk.ui.entity.joingroup;

import java.io.Serializable;

public class JoinGroupRewardBean implements Serializable {

    private int receiveStatus;
    private String receiveTitle;
    private String rewardAmount;

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveTitle() {
        return receiveTitle;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveTitle(String receiveTitle) {
        this.receiveTitle = receiveTitle;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
