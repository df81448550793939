package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

/**
 * Invite-wallet withdrawal settings: limits, fee rates, payout accounts and their auth states (3 = passed).
 */
public class FissionApplyWithdrawBean implements Serializable {
    private double availableWithdrawal;
    private double withdrawnAmount;
    private double minWithdrawalAmount;
    private double minAliWithdrawalAmount;
    private double minBankWithdrawalAmount;
    private double wechatCommissionRate;
    private double alipayCommissionRate;
    private double privateCommissionRate;
    private double commission;
    private double aliCommission;
    private double singleFeeAmount;
    private double wxFee;
    private double aliFee;
    private double wechatCanWithdrawal;
    private double wechatMonthCanWithdrawal;
    private double aliCanWithdrawal;
    private double bankCanWithdrawal;
    private int wxIsNeedAuth;
    private int wxAuthStatus;
    private int aliIsNeedAuth;
    private int aliAuthStatus;
    private int bankIsNeedAuth;
    private int bankAuthStatus;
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

    public double getWithdrawnAmount() {
        return withdrawnAmount;
    }

    public double getMinWithdrawalAmount() {
        return minWithdrawalAmount;
    }

    public double getMinAliWithdrawalAmount() {
        return minAliWithdrawalAmount;
    }

    public double getMinBankWithdrawalAmount() {
        return minBankWithdrawalAmount;
    }

    public double getWechatCommissionRate() {
        return wechatCommissionRate;
    }

    public double getAlipayCommissionRate() {
        return alipayCommissionRate;
    }

    public double getPrivateCommissionRate() {
        return privateCommissionRate;
    }

    public double getCommission() {
        return commission;
    }

    public double getAliCommission() {
        return aliCommission;
    }

    public double getSingleFeeAmount() {
        return singleFeeAmount;
    }

    public double getWxFee() {
        return wxFee;
    }

    public double getAliFee() {
        return aliFee;
    }

    public double getWechatCanWithdrawal() {
        return wechatCanWithdrawal;
    }

    public double getWechatMonthCanWithdrawal() {
        return wechatMonthCanWithdrawal;
    }

    public double getAliCanWithdrawal() {
        return aliCanWithdrawal;
    }

    public double getBankCanWithdrawal() {
        return bankCanWithdrawal;
    }

    public int getWxIsNeedAuth() {
        return wxIsNeedAuth;
    }

    public int getWxAuthStatus() {
        return wxAuthStatus;
    }

    public int getAliIsNeedAuth() {
        return aliIsNeedAuth;
    }

    public int getAliAuthStatus() {
        return aliAuthStatus;
    }

    public int getBankIsNeedAuth() {
        return bankIsNeedAuth;
    }

    public int getBankAuthStatus() {
        return bankAuthStatus;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAccountIdCard() {
        return bankAccountIdCard;
    }

    public String getBankAccountMobile() {
        return bankAccountMobile;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }
}
