/*
 * Holds the withdrawal settings returned for a user: rule text, a scheme id, Alipay and WeChat
 * identity and authorisation fields, fee and commission figures, red-packet amounts, and a list of
 * WithdrawalModeBean options. The outer bean and each option are Serializable holders whose
 * accessors read or write one field each without checks. Any consistency between fields, such as a
 * WeChat bind flag matching its name and ID card, must come from whoever fills the object.
 * Money-like values mix types: red-packet and option amounts are float, while fees and commission
 * are double.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;
import java.util.List;

public class WithdrawalConfigBean implements Serializable {

    /**
     * Fields keep their Java defaults until set: null for the Strings and the list, 0 for the
     * ints, and 0.0 for the floats and doubles.
     */
    private String rule;
    private int schemeId;
    private String alipayAccount;
    private String name;
    private String identity;
    private String mobile;
    /**
     * isShowRedPacket and isShowAlipay are int flags, not booleans, so callers must compare them
     * against numeric codes.
     */
    private int isShowRedPacket;
    private int isShowAlipay;
    /**
     * The three red-packet figures are separate floats. The class never computes one from the
     * others.
     */
    private float redPacketCheckAmount;
    private float redPacketPaddingAmount;
    private float redPacketAvailableAmount;
    /**
     * aliFee, commission and wechatCommissionRate are declared in one statement. All three are
     * double and start at 0.0.
     */
    private double aliFee,
            commission,  // 抽成
            wechatCommissionRate;
    private double singleFeeAmount;
    /**
     * The Alipay side has its own need-auth and auth-status ints, separate from wxIsNeedAuth and
     * wxAuthStatus. The two sides are set independently and never cross-checked.
     */
    private int aliIsNeedAuth;
    /**
     * wxBind is an int rather than a boolean, and like the other int flags it reads 0 until set.
     */
    private int wxBind; // 是否绑定微信
    private String wxMobile; // 用户实名手机号
    private int wxAuthStatus;
    private String wxIdCard; // 身份证号
    private String wxName; // 姓名
    private int wxIsNeedAuth; // 是否需要重新认证
    private int aliAuthStatus;
    /**
     * wxFee is kept apart from aliFee, so each channel's fee comes only from its own field.
     */
    private double wxFee;
    /**
     * The withdrawal options, which stay null until setList runs. getList hands back this same
     * list object, not a copy.
     */
    private List<WithdrawalModeBean> list;

    public int getAliAuthStatus() {
        return aliAuthStatus;
    }

    public double getAliFee() {
        return aliFee;
    }

    public int getAliIsNeedAuth() {
        return aliIsNeedAuth;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public double getCommission() {
        return commission;
    }

    public String getIdentity() {
        return identity;
    }

    public int getIsShowAlipay() {
        return isShowAlipay;
    }

    public int getIsShowRedPacket() {
        return isShowRedPacket;
    }

    public List<WithdrawalModeBean> getList() {
        return list;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public float getRedPacketAvailableAmount() {
        return redPacketAvailableAmount;
    }

    public float getRedPacketCheckAmount() {
        return redPacketCheckAmount;
    }

    public float getRedPacketPaddingAmount() {
        return redPacketPaddingAmount;
    }

    public String getRule() {
        return rule;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public double getSingleFeeAmount() {
        return singleFeeAmount;
    }

    public double getWechatCommissionRate() {
        return wechatCommissionRate;
    }

    public int getWxAuthStatus() {
        return wxAuthStatus;
    }

    public int getWxBind() {
        return wxBind;
    }

    public double getWxFee() {
        return wxFee;
    }

    public String getWxIdCard() {
        return wxIdCard;
    }

    public int getWxIsNeedAuth() {
        return wxIsNeedAuth;
    }

    public String getWxMobile() {
        return wxMobile;
    }

    public String getWxName() {
        return wxName;
    }

    public void setAliAuthStatus(int aliAuthStatus) {
        this.aliAuthStatus = aliAuthStatus;
    }

    public void setAliFee(double aliFee) {
        this.aliFee = aliFee;
    }

    public void setAliIsNeedAuth(int aliIsNeedAuth) {
        this.aliIsNeedAuth = aliIsNeedAuth;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIsShowAlipay(int isShowAlipay) {
        this.isShowAlipay = isShowAlipay;
    }

    public void setIsShowRedPacket(int isShowRedPacket) {
        this.isShowRedPacket = isShowRedPacket;
    }

    public void setList(List<WithdrawalModeBean> list) {
        this.list = list;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedPacketAvailableAmount(float redPacketAvailableAmount) {
        this.redPacketAvailableAmount = redPacketAvailableAmount;
    }

    public void setRedPacketCheckAmount(float redPacketCheckAmount) {
        this.redPacketCheckAmount = redPacketCheckAmount;
    }

    public void setRedPacketPaddingAmount(float redPacketPaddingAmount) {
        this.redPacketPaddingAmount = redPacketPaddingAmount;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public void setSingleFeeAmount(double singleFeeAmount) {
        this.singleFeeAmount = singleFeeAmount;
    }

    public void setWechatCommissionRate(double wechatCommissionRate) {
        this.wechatCommissionRate = wechatCommissionRate;
    }

    public void setWxAuthStatus(int wxAuthStatus) {
        this.wxAuthStatus = wxAuthStatus;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    public void setWxFee(double wxFee) {
        this.wxFee = wxFee;
    }

    public void setWxIdCard(String wxIdCard) {
        this.wxIdCard = wxIdCard;
    }

    public void setWxIsNeedAuth(int wxIsNeedAuth) {
        this.wxIsNeedAuth = wxIsNeedAuth;
    }

    public void setWxMobile(String wxMobile) {
        this.wxMobile = wxMobile;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    /**
     * One selectable withdrawal option: an amount, name, description and remark, target app
     * details, jump settings and a selection flag.
     */
    public static class WithdrawalModeBean implements Serializable {
        /**
         * funcType, isNeedCheck and targetAppId are declared together as ints that default to 0.
         */
        private int funcType,
                isNeedCheck, // 是否需要验证
                targetAppId;
        private String funcOpt;
        /**
         * isSelect is the option's only boolean. Its accessors are isSelect() and setSelect(),
         * which follow the JavaBean pattern for a property named select.
         */
        private boolean isSelect;
        private int isAssign;
        /**
         * withdrawId and targetAppId are separate ints, and the option does not link them.
         */
        private int withdrawId;
        private String funcParam;
        /**
         * amount is a float, whereas the outer bean's fees are double, so arithmetic mixing them
         * widens to double.
         */
        private float amount; // 提现金额
        private String name;
        private String desc;
        private String remark;
        /**
         * The target app's icon, package name, name and download URL are stored as given, and each
         * is null until its setter runs.
         */
        private String tarAppIconUrl; // 目标app的icon图标
        private String targetAppPackageName;
        private String targetAppName;
        private String targetAppDownloadUrl; // 目标app下载地址

        /**
         * Unlike the other numeric fields this is a boxed Integer, so it can be null. Unboxing a
         * null from getAppNodeType into an int throws NullPointerException.
         */
        private Integer appNodeType;

        public float getAmount() {
            return amount;
        }

        public Integer getAppNodeType() {
            return appNodeType;
        }

        public String getDesc() {
            return desc;
        }

        public int getFuncType() {
            return funcType;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public int getIsAssign() {
            return isAssign;
        }

        public int getIsNeedCheck() {
            return isNeedCheck;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getTarAppIconUrl() {
            return tarAppIconUrl;
        }

        public String getTargetAppDownloadUrl() {
            return targetAppDownloadUrl;
        }

        public int getTargetAppId() {
            return targetAppId;
        }

        public String getTargetAppName() {
            return targetAppName;
        }

        public String getTargetAppPackageName() {
            return targetAppPackageName;
        }

        public int getWithdrawId() {
            return withdrawId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setAppNodeType(Integer appNodeType) {
            this.appNodeType = appNodeType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }

        public void setIsAssign(int isAssign) {
            this.isAssign = isAssign;
        }

        public void setIsNeedCheck(int isNeedCheck) {
            this.isNeedCheck = isNeedCheck;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTarAppIconUrl(String tarAppIconUrl) {
            this.tarAppIconUrl = tarAppIconUrl;
        }

        public void setTargetAppDownloadUrl(String targetAppDownloadUrl) {
            this.targetAppDownloadUrl = targetAppDownloadUrl;
        }

        public void setTargetAppId(int targetAppId) {
            this.targetAppId = targetAppId;
        }

        public void setTargetAppName(String targetAppName) {
            this.targetAppName = targetAppName;
        }

        public void setTargetAppPackageName(String targetAppPackageName) {
            this.targetAppPackageName = targetAppPackageName;
        }

        public void setWithdrawId(int withdrawId) {
            this.withdrawId = withdrawId;
        }
    }
}
