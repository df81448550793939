/*
 * Holds the fields of a bonus or reward result as a mutable, serializable object with one getter
 * and setter per field, and has no logic of its own. Numeric fields start at Java's zero defaults
 * and the String and nested-object fields start as null, so a reader sees 0 or null for anything
 * never set. The taskApp field nests an OWzRewardReceiveTaskAppVO, an inner class built the same
 * way, so one bean can carry an app's details alongside the amounts.
 */
package com.hz.wzsdk.core.entity.reawrd;

import java.io.Serializable;

public class BonusResultBean implements Serializable {
    private float againReceiveReward;
    /**
     * Amounts here are float, so a value that is later widened to double carries float precision
     * with it; for example 0.1f becomes 0.10000000149011612.
     */
    private float amount;
    private int currencyType;
    private int gold;
    /**
     * The is-prefixed fields are ints, not booleans, so callers compare them against numbers;
     * nothing in this class limits them to 0 or 1.
     */
    private int isAchievement;
    private int isGuide;
    private int isInvitePopUp;
    private int isReturnRewardPop;
    private String returnRewardActivityTime;
    private float returnUserReward;
    private float rewardAmount;
    /**
     * rewardGold is an int while showRewardGold is a String, and showRewardAmount is separate from
     * rewardAmount; no setter updates its counterpart, so each field of a pair has to be filled in
     * on its own.
     */
    private int rewardGold;
    private float showRewardAmount;
    private String showRewardGold;
    /**
     * The two reduce-rate fields are double, unlike the float amounts, and no range is enforced on
     * either.
     */
    private double taskAmountReduceRateReal;
    /**
     * Null until setTaskApp is called, so callers must check for null before reading app details
     * through getTaskApp.
     */
    private OWzRewardReceiveTaskAppVO taskApp;
    private double taskEstimateReduceRateReal;

    /**
     * A non-static inner class, so each instance keeps a hidden reference to the BonusResultBean
     * that created it and has to be built as outerBean.new OWzRewardReceiveTaskAppVO();
     * serializing it also writes that enclosing bean.
     */
    public class OWzRewardReceiveTaskAppVO  implements Serializable {
        private int appId;
        private String appName;
        private String appPackageName;
        private int appType;
        private String cultivationType;
        private String iconPath;
        /**
         * reward is held as a String, not a number, so any arithmetic on it needs the caller to
         * parse it first.
         */
        private String reward;
        private String taskShowType;
        private int appTaskNum;

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public int getAppTaskNum() {
            return appTaskNum;
        }

        public int getAppType() {
            return appType;
        }

        public String getCultivationType() {
            return cultivationType;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getReward() {
            return reward;
        }

        public String getTaskShowType() {
            return taskShowType;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setAppTaskNum(int appTaskNum) {
            this.appTaskNum = appTaskNum;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setCultivationType(String cultivationType) {
            this.cultivationType = cultivationType;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setTaskShowType(String taskShowType) {
            this.taskShowType = taskShowType;
        }
    }

    /**
     * Leaves every field at its default; the values arrive only through the setters.
     */
    public BonusResultBean() {

    }

    public float getAgainReceiveReward() {
        return againReceiveReward;
    }

    public float getAmount() {
        return amount;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public int getGold() {
        return gold;
    }

    public int getIsAchievement() {
        return isAchievement;
    }

    public int getIsGuide() {
        return isGuide;
    }

    public int getIsInvitePopUp() {
        return isInvitePopUp;
    }

    public int getIsReturnRewardPop() {
        return isReturnRewardPop;
    }

    public String getReturnRewardActivityTime() {
        return returnRewardActivityTime;
    }

    public float getReturnUserReward() {
        return returnUserReward;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public float getShowRewardAmount() {
        return showRewardAmount;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }

    public double getTaskAmountReduceRateReal() {
        return taskAmountReduceRateReal;
    }

    public OWzRewardReceiveTaskAppVO getTaskApp() {
        return taskApp;
    }

    public double getTaskEstimateReduceRateReal() {
        return taskEstimateReduceRateReal;
    }

    public void setAgainReceiveReward(float againReceiveReward) {
        this.againReceiveReward = againReceiveReward;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIsAchievement(int isAchievement) {
        this.isAchievement = isAchievement;
    }

    public void setIsGuide(int isGuide) {
        this.isGuide = isGuide;
    }

    public void setIsInvitePopUp(int isInvitePopUp) {
        this.isInvitePopUp = isInvitePopUp;
    }

    public void setIsReturnRewardPop(int isReturnRewardPop) {
        this.isReturnRewardPop = isReturnRewardPop;
    }

    public void setReturnRewardActivityTime(String returnRewardActivityTime) {
        this.returnRewardActivityTime = returnRewardActivityTime;
    }

    public void setReturnUserReward(float returnUserReward) {
        this.returnUserReward = returnUserReward;
    }

    public void setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public void setShowRewardAmount(float showRewardAmount) {
        this.showRewardAmount = showRewardAmount;
    }

    public void setShowRewardGold(String showRewardGold) {
        this.showRewardGold = showRewardGold;
    }

    public void setTaskAmountReduceRateReal(double taskAmountReduceRateReal) {
        this.taskAmountReduceRateReal = taskAmountReduceRateReal;
    }

    /**
     * Stores the reference as given, including null, so later changes to that object show through
     * getTaskApp.
     */
    public void setTaskApp(OWzRewardReceiveTaskAppVO taskApp) {
        this.taskApp = taskApp;
    }

    public void setTaskEstimateReduceRateReal(double taskEstimateReduceRateReal) {
        this.taskEstimateReduceRateReal = taskEstimateReduceRateReal;
    }
}
