/*
 * Holds one user's profile and account figures as a Serializable bean. Each private field is
 * written through its setter and read back through its getter, with no checks or conversions, so
 * nothing here keeps related fields consistent with each other. The only accessor with logic is
 * getShowTodayRewardGold, which replaces a null value with an empty string and stores it. toString
 * prints most fields in a fixed order for logging. No serialVersionUID is declared, so Java
 * derives one from the class shape, and adding, removing or retyping a field makes earlier
 * serialized copies unreadable.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class MineInfo implements Serializable {


    /**
     * Prints 33 of the 47 fields. It leaves out wxAuthStatus, isJoinShow, isNeedGuide, isImBlack,
     * aliUserId, unionId, showUserId, userSig, reward, platTotalReward, totalReward, appNickName,
     * isInviteSharePopUp and isInviteShareContent, so a new field shows up here only if it is
     * added by hand.
     */
    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, and a null one prints as null.
        // userLevelName, levelDesc and serviceType are Strings printed without quotes, and numbers
        // print bare. Because the getter turns a null showTodayRewardGold into "", the same object
        // prints showTodayRewardGold='null' before that getter is first called and
        // showTodayRewardGold='' afterwards.
        return "MineInfo{" +
                "userId='" + userId + '\'' +
                ", devId='" + devId + '\'' +
                ", userName='" + userName + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", nickName='" + nickName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobileDesensitize='" + mobileDesensitize + '\'' +
                ", avatar='" + avatar + '\'' +
                ", amount=" + amount +
                ", showAmount='" + showAmount + '\'' +
                ", gold=" + gold +
                ", showGold='" + showGold + '\'' +
                ", withdrawAmount=" + withdrawAmount +
                ", showWithdrawAmount='" + showWithdrawAmount + '\'' +
                ", exchangeGold=" + exchangeGold +
                ", showExchangeGold='" + showExchangeGold + '\'' +
                ", exchangeRule='" + exchangeRule + '\'' +
                ", masterId='" + masterId + '\'' +
                ", wxBind=" + wxBind +
                ", alipayBind=" + alipayBind +
                ", showTodayRewardGold='" + showTodayRewardGold + '\'' +
                ", checkAmount=" + checkAmount +
                ", chUuid='" + chUuid + '\'' +
                ", extUuid='" + extUuid + '\'' +
                ", accountInfo='" + accountInfo + '\'' +
                ", memberId='" + memberId + '\'' +
                ", grade=" + grade +
                ", isNewUser=" + isNewUser +
                ", userLevelName=" + userLevelName +
                ", levelDesc=" + levelDesc +
                ", serviceType=" + serviceType +
                ", pendingAmount=" + pendingAmount +
                '}';
    }

    /**
     * 会员接口返回的唯一标识id
     */
    private String memberId;

    private String serviceType;
    /**
     * 待到账金额
     */
    private float pendingAmount;


    /**
     * Fields are declared in several places in the class body, and Java resolves them regardless
     * of position. Primitive fields start at 0 and floats at 0.0f, so a value that was never set
     * can't be told apart from a real zero. String fields start as null.
     */
    private String userId;
    private String devId;
    private String userName;
    private int gender;
    private int age;
    private String nickName;
    private String mobile;
    private String mobileDesensitize;
    private String avatar;
    /**
     * amount, withdrawAmount, checkAmount and pendingAmount are floats, which keep about seven
     * significant digits, so a value such as 0.1 is stored only approximately. The matching
     * show-prefixed String fields are set separately, and no code here derives one from the other
     * or keeps them in step.
     */
    private float amount;
    private String showAmount;
    private int gold;
    private String showGold;
    private float withdrawAmount;
    private String showWithdrawAmount;
    private int exchangeGold;
    private String showExchangeGold;
    private String exchangeRule;
    private String masterId;
    /**
     * wxBind, alipayBind and wxAuthStatus are plain ints. The class attaches no meaning to
     * particular values and accepts any int.
     */
    private int wxBind;
    private int alipayBind;
    private String showTodayRewardGold;
    private float checkAmount;
    private String chUuid;
    private String extUuid;
    private int wxAuthStatus;
    private int isJoinShow;
    /**
     * 审核数据
     */
    private String accountInfo;

    /**
     * Lazily replaces null with an empty string and writes it back into the field. As a result
     * this getter never returns null, but it also changes the object it reads. A later
     * setShowTodayRewardGold(null) brings the null back until the next call.
     */
    public String getShowTodayRewardGold() {
        if (showTodayRewardGold == null) {
            showTodayRewardGold = "";
        }
        return showTodayRewardGold;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public int getAge() {
        return age;
    }

    /**
     * Reads a field declared near the end of the class. Like every accessor here, it returns null
     * if the setter was never called.
     */
    public String getAliUserId() {
        return aliUserId;
    }

    public int getAlipayBind() {
        return alipayBind;
    }

    public float getAmount() {
        return amount;
    }

    public String getAppNickName() {
        return appNickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChUuid() {
        return chUuid;
    }

    public float getCheckAmount() {
        return checkAmount;
    }

    public String getDevId() {
        return devId;
    }

    public int getExchangeGold() {
        return exchangeGold;
    }

    public String getExchangeRule() {
        return exchangeRule;
    }

    public String getExtUuid() {
        return extUuid;
    }

    public int getGender() {
        return gender;
    }

    public int getGold() {
        return gold;
    }


    /**
     * Despite its is prefix, this returns a String, while getIsInviteSharePopUp returns an int.
     * Both are plain reads with no conversion.
     */
    public String getIsInviteShareContent() {
        return isInviteShareContent;
    }

    public int getIsInviteSharePopUp() {
        return isInviteSharePopUp;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileDesensitize() {
        return mobileDesensitize;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * reward, platTotalReward and totalReward are stored independently. No accessor sums, compares
     * or derives one from another.
     */
    public float getPlatTotalReward() {
        return platTotalReward;
    }

    public float getReward() {
        return reward;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public String getShowExchangeGold() {
        return showExchangeGold;
    }

    public String getShowGold() {
        return showGold;
    }

    public String getShowUserId() {
        return showUserId;
    }

    public String getShowWithdrawAmount() {
        return showWithdrawAmount;
    }

    public float getTotalReward() {
        return totalReward;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSig() {
        return userSig;
    }

    public float getWithdrawAmount() {
        return withdrawAmount;
    }

    public int getWxAuthStatus() {
        return wxAuthStatus;
    }

    public int getWxBind() {
        return wxBind;
    }

    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public void setAlipayBind(int alipayBind) {
        this.alipayBind = alipayBind;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAppNickName(String appNickName) {
        this.appNickName = appNickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChUuid(String chUuid) {
        this.chUuid = chUuid;
    }

    public void setCheckAmount(float checkAmount) {
        this.checkAmount = checkAmount;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setExchangeGold(int exchangeGold) {
        this.exchangeGold = exchangeGold;
    }

    public void setExchangeRule(String exchangeRule) {
        this.exchangeRule = exchangeRule;
    }

    public void setExtUuid(String extUuid) {
        this.extUuid = extUuid;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }


    public void setIsInviteShareContent(String isInviteShareContent) {
        this.isInviteShareContent = isInviteShareContent;
    }

    public void setIsInviteSharePopUp(int isInviteSharePopUp) {
        this.isInviteSharePopUp = isInviteSharePopUp;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileDesensitize(String mobileDesensitize) {
        this.mobileDesensitize = mobileDesensitize;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatTotalReward(float platTotalReward) {
        this.platTotalReward = platTotalReward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowExchangeGold(String showExchangeGold) {
        this.showExchangeGold = showExchangeGold;
    }

    public void setShowGold(String showGold) {
        this.showGold = showGold;
    }

    public void setShowTodayRewardGold(String showTodayRewardGold) {
        this.showTodayRewardGold = showTodayRewardGold;
    }

    public void setShowUserId(String showUserId) {
        this.showUserId = showUserId;
    }

    public void setShowWithdrawAmount(String showWithdrawAmount) {
        this.showWithdrawAmount = showWithdrawAmount;
    }

    public void setTotalReward(float totalReward) {
        this.totalReward = totalReward;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setWithdrawAmount(float withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setWxAuthStatus(int wxAuthStatus) {
        this.wxAuthStatus = wxAuthStatus;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getGrade() {
        return grade;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public float getPendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(float pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    /**
     * isNeedGuide, isNewUser, isJoinShow and isImBlack are ints rather than booleans, so any int
     * can be stored. The class does no mapping to true or false.
     */
    public int getIsNeedGuide() {
        return isNeedGuide;
    }

    public void setIsNeedGuide(int isNeedGuide) {
        this.isNeedGuide = isNeedGuide;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public int getIsJoinShow() {
        return isJoinShow;
    }

    public void setIsJoinShow(int isJoinShow) {
        this.isJoinShow = isJoinShow;
    }

    public int getIsImBlack() {
        return isImBlack;
    }

    public void setIsImBlack(int isImBlack) {
        this.isImBlack = isImBlack;
    }

    /**
     * 是否需要新手引导的标识
     */
    private int isNeedGuide;
    /**
     * 是否是新用户标识
     */
    private int isNewUser;
    /**
     * 用户等级信息
     */
    private int grade;

    /**
     * Reachable only through getIsImBlack and setIsImBlack, and not printed by toString.
     */
    private int isImBlack;

    /**
     * Ali id。
     */
    private String aliUserId;
    /**
     * Union id。
     */
    private String unionId;
    /**
     * showUserId and userSig are read and written only through their own accessors and stay null
     * until set.
     */
    private String showUserId;
    private String userSig;
    /**
     * 总收益。
     */
    private float reward;
    /**
     * 平台累计总收益。
     */
    private float platTotalReward;
    /**
     * 累计总收益。
     */
    private float totalReward;
    /**
     * 会员名称
     */
    private String appNickName;


    /**
     * 用户等级
     */
    private String userLevelName;


    /**
     * 是否在邀请弹窗界面展示邀请码复制功能
     */
    private int isInviteSharePopUp;

    /**
     * 邀请弹窗界面邀请码分享复制文案
     */
    private String isInviteShareContent;

    /**
     * 用户等级文案
     */
    private String levelDesc;

}
