package com.hz.wzsdk.ui.entity.task;

import java.io.Serializable;

/**
 * Reply of a step progress update: reward means the step finished and its reward can be fetched.
 */
public class TaskProcessBean implements Serializable {
    private boolean reward;
    private boolean competeCurrentStepTask;
    private long prepareRewardTaskProcessId;
    private int isUpgraded;
    private String upgradeAmount;
    private int subTaskNum;
    private int runningStep;

    public boolean isReward() {
        return reward;
    }

    public boolean isCompeteCurrentStepTask() {
        return competeCurrentStepTask;
    }

    public long getPrepareRewardTaskProcessId() {
        return prepareRewardTaskProcessId;
    }

    public int getIsUpgraded() {
        return isUpgraded;
    }

    public String getUpgradeAmount() {
        return upgradeAmount;
    }

    public int getSubTaskNum() {
        return subTaskNum;
    }

    public int getRunningStep() {
        return runningStep;
    }
}
