/*
 * Holds one user's account binding and verification details as a mutable bean. Each field is
 * private and is read or written only through its own getter and setter, and none of these
 * validate, convert or copy anything. As a Serializable object it can be passed whole between
 * components. Unset text fields read back as null and unset int fields as 0.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

public class BindUserInfoBean implements Serializable {

    private String name;    // 真实姓名 昵称
    private String idCard;  // 身份证
    private String account;
    private String appName; // 绑定的APP的名称
    /**
     * isNeedAuth, authStatus and withdrawType are plain int codes whose meanings this class does
     * not define, so an object built without calling their setters reports 0 for each.
     */
    private int isNeedAuth; // 是否需要重新认证
    private int authStatus; // 认证状态
    private String errorReason; // 错误原因
    private int withdrawType; // 提现类型
    private String serviceType; // 服务类型
    private String phone; // 联系方式
    private String companyName; // 公司名称

    public String getAccount() {
        return account;
    }

    public String getAppName() {
        return appName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsNeedAuth() {
        return isNeedAuth;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getServiceType() {
        return serviceType;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    /**
     * Each setter stores the value exactly as given, including null or an empty string, and
     * nothing checks the format of account, idCard or phone.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsNeedAuth(int isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }
}
