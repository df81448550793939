/*
 * Carries a list of recommendation entries. The outer bean holds only a List of ListBean, and each
 * ListBean adds app details, popup texts, tags and type strings to whatever it inherits from
 * AdAdapterBean. Every accessor is a plain read or write, so getList and getTags hand back the
 * stored list itself and return null until set. No serialVersionUID is declared, so any change to
 * the fields alters the one Java derives and breaks earlier serialized copies.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendNodesBean implements Serializable {


    /**
     * setList stores the caller's list reference without copying it. Changes the caller later
     * makes to that list are visible through getList, and changes made through getList reach the
     * caller's list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static, it can be created without an outer RecommendNodesBean instance, which
     * reflection-based construction needs. When it is serialized, the fields it inherits are
     * written only if AdAdapterBean is itself Serializable.
     */
    public static class ListBean extends AdAdapterBean implements Serializable {

        private String appBrief;
        private String appDownUrl;
        private String appIcon;
        /**
         * appId, appType and appVersionCode are ints that read 0 when never set, while the String
         * fields read null.
         */
        private int appId;
        private String appName;
        private int appType;
        private int appVersionCode;
        private String appVersionName;
        private String cultivationType;
        private String packageName;
        private String popupSubtitle;
        private String popupTitle;
        private String providersLimitSubtitle;
        /**
         * A null tags list and an empty one are both possible, and this class does not tell them
         * apart.
         */
        private List<String> tags;
        private String taskShowType;

        public String getAppBrief() {
            return appBrief;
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

        public int getAppType() {
            return appType;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getCultivationType() {
            return cultivationType;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPopupSubtitle() {
            return popupSubtitle;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public String getProvidersLimitSubtitle() {
            return providersLimitSubtitle;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTaskShowType() {
            return taskShowType;
        }

        public void setAppBrief(String appBrief) {
            this.appBrief = appBrief;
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

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        public void setCultivationType(String cultivationType) {
            this.cultivationType = cultivationType;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPopupSubtitle(String popupSubtitle) {
            this.popupSubtitle = popupSubtitle;
        }

        public void setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
        }

        public void setProvidersLimitSubtitle(String providersLimitSubtitle) {
            this.providersLimitSubtitle = providersLimitSubtitle;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTaskShowType(String taskShowType) {
            this.taskShowType = taskShowType;
        }
    }
}
