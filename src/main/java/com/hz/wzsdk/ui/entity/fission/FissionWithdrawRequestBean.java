package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

/**
 * Invite-wallet withdrawal request; withdrawType 1 WeChat, 3 bank card, 4 Alipay.
 */
public class FissionWithdrawRequestBean implements Serializable {
    private double availableWithdrawal;
    private double withdrawnAmount;
    private int withdrawType;
    private String name;
    private String mobile;
    private String identity;
    private String alipayAccount;
    private String bankAccount;
    private String bankAccountIdCard;
    private String bankAccountMobile;
    private String bankAccountNumber;

    public double getAvailableWithdrawal() {
        return availableWithdrawal;
    }

    public void setAvailableWithdrawal(double availableWithdrawal) {
        this.availableWithdrawal = availableWithdrawal;
    }

    public double getWithdrawnAmount() {
        return withdrawnAmount;
    }

    public void setWithdrawnAmount(double withdrawnAmount) {
        this.withdrawnAmount = withdrawnAmount;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccountIdCard() {
        return bankAccountIdCard;
    }

    public void setBankAccountIdCard(String bankAccountIdCard) {
        this.bankAccountIdCard = bankAccountIdCard;
    }

    public String getBankAccountMobile() {
        return bankAccountMobile;
    }

    public void setBankAccountMobile(String bankAccountMobile) {
        this.bankAccountMobile = bankAccountMobile;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }
}
