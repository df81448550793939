/*
 * Carries the figures for an exit-tip dialog as a flat set of fields, each with a matching getter
 * and setter that does no checking or conversion. Almost every value, amounts and task counts
 * alike, is kept as a String, so callers that need arithmetic must parse it themselves and handle
 * null for any field never set. taskStatus is the only numeric field. Implementing Serializable
 * lets the whole bean be written out and passed as one unit.
 */
package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

public class ExitTipBean implements Serializable {

    private String availableAmount;
    private String todayWithdrawBalanceAmount;
    /**
     * These three counts are Strings, not ints, so a value such as "3" must be parsed before
     * comparing or summing, and an unset count reads null rather than 0.
     */
    private String newerNoCompleteTaskNum;
    private String achieveTaskNoCompleteNum;
    private String everydayTaskNoCompleteNum;
    /**
     * todaySignAmount and signConfigAmount are set independently; no code here compares them or
     * derives one from the other.
     */
    private String todaySignAmount;

    /**
     * The only primitive field, so it reads 0 when never set while the String fields read null; a
     * stored 0 cannot be told apart from a value that was never provided.
     */
    private int taskStatus;
    private String signConfigAmount;
    private String toDayRewardAmount;
    private String currentStepTaskRewardAmount;
    private String taskReward;

    /**
     * Gold and money totals live in separate fields; nothing here converts between them or keeps
     * availableGold and availableAmount in step.
     */
    private String availableGold;

    private String todayGetGold;

    private String todayGetAmount;

    public String getAchieveTaskNoCompleteNum() {
        return achieveTaskNoCompleteNum;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getAvailableGold() {
        return availableGold;
    }

    public String getCurrentStepTaskRewardAmount() {
        return currentStepTaskRewardAmount;
    }

    public String getEverydayTaskNoCompleteNum() {
        return everydayTaskNoCompleteNum;
    }

    public String getNewerNoCompleteTaskNum() {
        return newerNoCompleteTaskNum;
    }

    public String getSignConfigAmount() {
        return signConfigAmount;
    }

    public String getTaskReward() {
        return taskReward;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getToDayRewardAmount() {
        return toDayRewardAmount;
    }

    public String getTodayGetAmount() {
        return todayGetAmount;
    }

    public String getTodayGetGold() {
        return todayGetGold;
    }

    public String getTodaySignAmount() {
        return todaySignAmount;
    }

    public String getTodayWithdrawBalanceAmount() {
        return todayWithdrawBalanceAmount;
    }

    public void setAchieveTaskNoCompleteNum(String achieveTaskNoCompleteNum) {
        this.achieveTaskNoCompleteNum = achieveTaskNoCompleteNum;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setAvailableGold(String availableGold) {
        this.availableGold = availableGold;
    }

    public void setCurrentStepTaskRewardAmount(String currentStepTaskRewardAmount) {
        this.currentStepTaskRewardAmount = currentStepTaskRewardAmount;
    }

    public void setEverydayTaskNoCompleteNum(String everydayTaskNoCompleteNum) {
        this.everydayTaskNoCompleteNum = everydayTaskNoCompleteNum;
    }

    public void setNewerNoCompleteTaskNum(String newerNoCompleteTaskNum) {
        this.newerNoCompleteTaskNum = newerNoCompleteTaskNum;
    }

    public void setSignConfigAmount(String signConfigAmount) {
        this.signConfigAmount = signConfigAmount;
    }

    public void setTaskReward(String taskReward) {
        this.taskReward = taskReward;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setToDayRewardAmount(String toDayRewardAmount) {
        this.toDayRewardAmount = toDayRewardAmount;
    }

    public void setTodayGetAmount(String todayGetAmount) {
        this.todayGetAmount = todayGetAmount;
    }

    public void setTodayGetGold(String todayGetGold) {
        this.todayGetGold = todayGetGold;
    }

    public void setTodaySignAmount(String todaySignAmount) {
        this.todaySignAmount = todaySignAmount;
    }

    public void setTodayWithdrawBalanceAmount(String todayWithdrawBalanceAmount) {
        this.todayWithdrawBalanceAmount = todayWithdrawBalanceAmount;
    }
}
