/*
 * Serializable holder of two int settings; taskShowType starts at 1, so an instance where it is
 * never set reports 1, while chRemark starts at 0.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class ChannelTypeBean implements Serializable {
    private int chRemark;
    private int taskShowType = 1;

    public int getChRemark() {
        return chRemark;
    }

    public void setChRemark(int chRemark) {
        this.chRemark = chRemark;
    }

    public int getTaskShowType() {
        return taskShowType;
    }

    public void setTaskShowType(int taskShowType) {
        this.taskShowType = taskShowType;
    }
}
