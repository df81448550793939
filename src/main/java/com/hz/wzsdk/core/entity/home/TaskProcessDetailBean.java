/*
 * Holds the progress and prompt flags for a task as plain fields, each with one getter and setter.
 * The only logic is the initializer that gives taskLimitStatus a starting value. Serializable so
 * an instance can be written out and passed whole.
 */
package com.hz.wzsdk.core.entity.home;

import java.io.Serializable;

public class TaskProcessDetailBean implements Serializable {

    private int taskStepStatus;
    private int taskStatus;

    /**
     * Starts at 1, while the other int fields start at 0, so a new instance reports 1 here until
     * setTaskLimitStatus is called.
     */
    private int taskLimitStatus = 1;
    /**
     * The three progress values are doubles that are set independently; no code here relates
     * accelerateProgress to currentProgress or clamps either to a range.
     */
    private double currentProgress;//当前任务进度
    private double basePrice;//现金红包价格
    private double accelerateProgress;//加速已完成进度

    /**
     * These int flags default to 0 and accept any int; nothing here restricts them to 0 or 1.
     */
    private int isActivateFirst;
    private int isShowFirstTip;//首次首码弹窗
    private int isShowAgainTip;//重复首码弹窗

    public double getAccelerateProgress() {
        return accelerateProgress;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getCurrentProgress() {
        return currentProgress;
    }

    public int getIsActivateFirst() {
        return isActivateFirst;
    }

    public int getIsShowAgainTip() {
        return isShowAgainTip;
    }

    public int getIsShowFirstTip() {
        return isShowFirstTip;
    }

    public int getTaskLimitStatus() {
        return taskLimitStatus;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskStepStatus() {
        return taskStepStatus;
    }

    public void setAccelerateProgress(double accelerateProgress) {
        this.accelerateProgress = accelerateProgress;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setIsActivateFirst(int isActivateFirst) {
        this.isActivateFirst = isActivateFirst;
    }

    public void setIsShowAgainTip(int isShowAgainTip) {
        this.isShowAgainTip = isShowAgainTip;
    }

    public void setIsShowFirstTip(int isShowFirstTip) {
        this.isShowFirstTip = isShowFirstTip;
    }

    public void setTaskLimitStatus(int taskLimitStatus) {
        this.taskLimitStatus = taskLimitStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskStepStatus(int taskStepStatus) {
        this.taskStepStatus = taskStepStatus;
    }
}
