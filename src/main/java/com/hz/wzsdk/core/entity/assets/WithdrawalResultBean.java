/*
 * Holds the outcome of a withdrawal request: a fee rate, fee, amount, reward type, link, display
 * strings, gold and a verification flag. Each value sits in a private field with a plain getter
 * and setter that do no arithmetic between them.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

public class WithdrawalResultBean implements Serializable {

    /**
     * 平台费率,默认0
     */
    private double feeRate;
    /**
     * 提现费用
     */
    private String fee;
    /**
     * 提现金额
     */
    private float amount;
    /**
     * rewardType is an int code with no meaning defined here, and it reads 0 until set.
     */
    private int rewardType;
    private String openlink;

    /**
     * showAmount and showGold are display strings kept beside amount and gold. Nothing here
     * derives them from those numbers, so each must be set on its own.
     */
    private String showAmount;
    private String showGold;
    private int gold;
    private int isNeedCheck; // 是否需要验证

    public float getAmount() {
        return amount;
    }

    /**
     * fee is returned as a String, while feeRate is a double and amount a float. Callers must
     * parse fee before doing any sum with the other two.
     */
    public String getFee() {
        return fee;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public int getGold() {
        return gold;
    }

    public int getIsNeedCheck() {
        return isNeedCheck;
    }

    public String getOpenlink() {
        return openlink;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public String getShowGold() {
        return showGold;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIsNeedCheck(int isNeedCheck) {
        this.isNeedCheck = isNeedCheck;
    }

    public void setOpenlink(String openlink) {
        this.openlink = openlink;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowGold(String showGold) {
        this.showGold = showGold;
    }
}
