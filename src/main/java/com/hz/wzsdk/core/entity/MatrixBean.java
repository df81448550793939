/*
 * Serializable holder of a banner string and three lists of ListBean entries: list, detailList and
 * highList. ListBean extends AdAdapterBean and adds per-app fields: id, icon, name, type, brief,
 * download URL, version name and code, package name, popup title and subtitle, tags and display
 * strings. All accessors store or return references unchanged. Lists may therefore be null, and a
 * returned list is the bean's own instance rather than a copy.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;
import java.util.List;

public class MatrixBean implements Serializable {
    /**
     * A single string that nothing in this class interprets.
     */
    private String banner;
    private List<ListBean> list;
    /**
     * The three lists are independent: one ListBean may appear in more than one of them, and no
     * accessor keeps them in step.
     */
    private List<ListBean> detailList;

    /**
     * Returns the stored list itself, so adding to the result changes this bean.
     */
    public List<ListBean> getHighList() {
        return highList;
    }

    public void setHighList(List<ListBean> highList) {
        this.highList = highList;
    }

    private List<ListBean> highList; //高价tab数据

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Static nested, so entries can be created without an enclosing MatrixBean, unlike the inner
     * game config in AdConfigBean.
     */
    public static class ListBean extends AdAdapterBean implements Serializable {
        /**
         * appId and appVersionCode are ints, so absent values read as 0 rather than null.
         */
        private int appId;
        private String appIcon;
        private String appName;
        private int appType;
        private String appBrief;
        /**
         * The download URL is kept as a string, with no parsing or checks.
         */
        private String appDownUrl;
        private String appVersionName;
        private int appVersionCode;
        private String packageName;
        private String cultivationType;
        private String popupTitle;
        private String popupSubtitle;
        /**
         * The getter hands back this same list rather than a copy, and it returns null when tags
         * were never set.
         */
        private List<String> tags;
        /**
         * Held as a String here, unlike the int taskShowType in ChannelTypeBean, so it has to be
         * compared as text.
         */
        private String taskShowType;
        private String providersLimitSubtitle;

        public String getPopupSubtitle() {
            return popupSubtitle;
        }

        public void setPopupSubtitle(String popupSubtitle) {
            this.popupSubtitle = popupSubtitle;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public void setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
        }

        public String getProvidersLimitSubtitle() {
            return providersLimitSubtitle;
        }

        public void setProvidersLimitSubtitle(String providersLimitSubtitle) {
            this.providersLimitSubtitle = providersLimitSubtitle;
        }


        public String getTaskShowType() {
            return taskShowType;
        }

        public void setTaskShowType(String taskShowType) {
            this.taskShowType = taskShowType;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getCultivationType() {
            return cultivationType;
        }

        public void setCultivationType(String cultivationType) {
            this.cultivationType = cultivationType;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public String getAppBrief() {
            return appBrief;
        }

        public void setAppBrief(String appBrief) {
            this.appBrief = appBrief;
        }

        public String getAppDownUrl() {
            return appDownUrl;
        }

        public void setAppDownUrl(String appDownUrl) {
            this.appDownUrl = appDownUrl;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }


    }
}
