/*
 * Describes one app listing as a Serializable bean that also extends AdAdapterBean: its identity,
 * download and icon links, reward totals, play counts, jump settings and tags. Many fields are
 * public, so they can be read or written directly as well as through the accessors. The getters
 * and setters therefore are not the only way in or out, and they add no logic of their own. The
 * only accessor with behaviour is getLabelDesc, which turns the single stored label into a list.
 * toString renders a fixed subset of the fields as text.
 */
package com.hz.wzsdk.core.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBean extends AdAdapterBean implements Serializable {

    /**
     * These five ints are public and start at 0. appId is the first value toString prints.
     */
    public int appId, collectStatus, signStatus, totalRewardGold, playStatus;

    /**
     * These display strings are kept beside the numeric totals. Nothing here derives one from the
     * other, so each must be set separately.
     */
    public String totalShowRewardAmount,totalShowRewardGold;

    public String appBrif;
    public String appIcon;
    /**
     * Stored as one String, written by setLabelDesc and exposed by getLabelDesc as a list.
     */
    private String labelDesc;
    public String appDownUrl;
    public float totalRewardAmount;
    public int totalPlayNum;
    public float perReward;
    public String appName;
    public String packageName;
    public String appVersionCode;

    private String hallLeftDesc;
    private String hallRightDesc;

    public String totalShowPlayNum;

    /**
     * These three private jump fields can be reached only through their accessors, and toString
     * does not print them.
     */
    private int funcType; // 跳转的类型
    private String funcOpt;
    private String funcParam;

    private int isRecApp; // 是否推荐的APP

    /**
     * productFuncType is a String while funcType is an int. The two are stored separately and
     * never compared.
     */
    private String productFuncType; // 点击广告时候跳转类型


    /**
     * 标签列表
     */
    public List<Tag> tags;


    /**
     * Builds a new ArrayList on every call that holds exactly one element, the stored labelDesc,
     * so the result always has size 1. When no label has been set, that element is null and the
     * list is not empty. Changing the returned list does not change this bean.
     */
    public List<String> getLabelDesc() {
        List<String> labels = new ArrayList<>();
        labels.add(labelDesc);
        return labels;
    }

    public String getAppBrif() {
        return appBrif;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public String getFuncOpt() {
        return funcOpt;
    }

    public String getFuncParam() {
        return funcParam;
    }

    public int getFuncType() {
        return funcType;
    }

    public String getHallLeftDesc() {
        return hallLeftDesc;
    }

    public String getHallRightDesc() {
        return hallRightDesc;
    }

    public int getIsRecApp() {
        return isRecApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public float getPerReward() {
        return perReward;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getProductFuncType() {
        return productFuncType;
    }

    public int getSignStatus() {
        return signStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this bean. It is null until setTags or direct assignment fills it.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public int getTotalPlayNum() {
        return totalPlayNum;
    }

    public float getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public int getTotalRewardGold() {
        return totalRewardGold;
    }

    public String getTotalShowPlayNum() {
        return totalShowPlayNum;
    }

    public String getTotalShowRewardAmount() {
        return totalShowRewardAmount;
    }

    public String getTotalShowRewardGold() {
        return totalShowRewardGold;
    }

    public void setAppBrif(String appBrif) {
        this.appBrif = appBrif;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setFuncOpt(String funcOpt) {
        this.funcOpt = funcOpt;
    }

    public void setFuncParam(String funcParam) {
        this.funcParam = funcParam;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public void setHallLeftDesc(String hallLeftDesc) {
        this.hallLeftDesc = hallLeftDesc;
    }

    public void setHallRightDesc(String hallRightDesc) {
        this.hallRightDesc = hallRightDesc;
    }

    public void setIsRecApp(int isRecApp) {
        this.isRecApp = isRecApp;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPerReward(float perReward) {
        this.perReward = perReward;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setProductFuncType(String productFuncType) {
        this.productFuncType = productFuncType;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTotalPlayNum(int totalPlayNum) {
        this.totalPlayNum = totalPlayNum;
    }

    public void setTotalRewardAmount(float totalRewardAmount) {
        this.totalRewardAmount = totalRewardAmount;
    }

    public void setTotalRewardGold(int totalRewardGold) {
        this.totalRewardGold = totalRewardGold;
    }

    public void setTotalShowPlayNum(String totalShowPlayNum) {
        this.totalShowPlayNum = totalShowPlayNum;
    }

    public void setTotalShowRewardAmount(String totalShowRewardAmount) {
        this.totalShowRewardAmount = totalShowRewardAmount;
    }

    public void setTotalShowRewardGold(String totalShowRewardGold) {
        this.totalShowRewardGold = totalShowRewardGold;
    }

    @Override
    public String toString() {
        // Joins fourteen fields in a fixed order. String values are wrapped in single quotes and
        // numbers are not, so with appId 7 and no appBrif set the text starts product{appId=7,
        // appBrif='null'. tags is printed through the list's own toString, or as null. funcType,
        // signStatus, collectStatus and the hall descriptions are left out.
        return "product{" +
                "appId=" + appId +
                ", appBrif='" + appBrif + '\'' +
                ", appName='" + appName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appDownUrl='" + appDownUrl + '\'' +
                ", tags=" + tags +
                ", totalRewardAmount=" + totalRewardAmount +
                ", totalShowRewardAmount='" + totalShowRewardAmount + '\'' +
                ", totalPlayNum=" + totalPlayNum +
                ", totalShowPlayNum='" + totalShowPlayNum + '\'' +
                ", perReward=" + perReward +
                ", playStatus=" + playStatus +
                ", isRecApp=" + isRecApp  +
                '}';
    }
}
