/*
 * Holds the full record of one withdrawal: amounts and fee, application, creation and payment
 * times, bank account details, an icon, link and description, and status and type codes.
 * RecordListBean in the withdrawal list bean carries a subset of these fields plus withdrawId.
 * Every setter stores its argument with no check, and every getter returns the field as stored.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

/**
 * Implements Serializable directly and extends no other class, so every field shown here is the
 * whole state of the object.
 */
public class MultiFissionInviteWithdrawalDetailBean implements Serializable {
    /**
     * All four money values (actualAmount, amount, fee, showAmount) are strings, whereas
     * RecordListBean holds amount as a double; moving data between the two needs an explicit
     * conversion.
     */
    private String actualAmount;
    private String amount;
    private String appName;
    private String applyTime;
    /**
     * The five bank fields are independent strings; none is required, and any left unset stays
     * null.
     */
    private String bankAccount;
    private String bankAccountIdCard;
    private String bankAccountMobile;
    private String bankAccountNumber;
    private String bankBranch;
    private String bankName;
    /**
     * createTime is a String here but a long in RecordListBean, so the same record's time may need
     * parsing or formatting when copied across.
     */
    private String createTime;
    private String desc;
    private String fee;
    private String iconPath;
    /**
     * An int flag rather than a boolean; when never set it reads as 0.
     */
    private int isWxAuthFail;
    private String nickname;
    private String openlink;
    private String orderId;
    private String payTime;
    private String showAmount;
    /**
     * status holds a numeric code and statusName a separate text; nothing keeps the two in step,
     * so setting one leaves the other unchanged.
     */
    private int status;
    private String statusName;
    /**
     * withdrawStyle and withdrawType are separate int codes that default to 0 when never set.
     */
    private int withdrawStyle;
    private int withdrawType;

    public String getActualAmount() {
        return this.actualAmount;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getApplyTime() {
        return this.applyTime;
    }

    public String getBankAccount() {
        return this.bankAccount;
    }

    public String getBankAccountIdCard() {
        return this.bankAccountIdCard;
    }

    public String getBankAccountMobile() {
        return this.bankAccountMobile;
    }

    public String getBankAccountNumber() {
        return this.bankAccountNumber;
    }

    public String getBankBranch() {
        return this.bankBranch;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getFee() {
        return this.fee;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public int getIsWxAuthFail() {
        return this.isWxAuthFail;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getOpenlink() {
        return this.openlink;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public String getShowAmount() {
        return this.showAmount;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public int getWithdrawStyle() {
        return this.withdrawStyle;
    }

    public int getWithdrawType() {
        return this.withdrawType;
    }

    /**
     * Setters do no trimming or validation; an empty or null string is stored exactly as given.
     */
    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAccountIdCard(String bankAccountIdCard) {
        this.bankAccountIdCard = bankAccountIdCard;
    }

    public void setBankAccountMobile(String bankAccountMobile) {
        this.bankAccountMobile = bankAccountMobile;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIsWxAuthFail(int isWxAuthFail) {
        this.isWxAuthFail = isWxAuthFail;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenlink(String openlink) {
        this.openlink = openlink;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setWithdrawStyle(int withdrawStyle) {
        this.withdrawStyle = withdrawStyle;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }
}
