/*
 * Holds a summary of money figures and an invite count: withdrawable, audited, today, yesterday
 * and total amounts as strings, pendingAmount as a float, and serviceType as a string. Getters and
 * setters store and return each value unchanged, and no formatting or totals are computed here.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionMyMoneyBean implements Serializable {

    private String availableWithdrawal;

    private int inviteNum;

    /**
     * pendingAmount is the only numeric amount; as a float it has limited precision, and it reads
     * as 0.0 when never set, while the string amounts read as null.
     */
    private float pendingAmount;
    private String serviceType;

    private String showAuditedAmount;

    private String todayAmount;

    /**
     * totalAmount is not derived from todayAmount or yesterdayAmount; each one is set separately.
     */
    private String totalAmount;

    private String yesterdayAmount;

    public String getAvailableWithdrawal() {
        return availableWithdrawal;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public float getPendingAmount() {
        return pendingAmount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getShowAuditedAmount() {
        return showAuditedAmount;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getYesterdayAmount() {
        return yesterdayAmount;
    }

    public void setAvailableWithdrawal(String availableWithdrawal) {
        this.availableWithdrawal = availableWithdrawal;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setPendingAmount(float pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowAuditedAmount(String showAuditedAmount) {
        this.showAuditedAmount = showAuditedAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setYesterdayAmount(String yesterdayAmount) {
        this.yesterdayAmount = yesterdayAmount;
    }

}
