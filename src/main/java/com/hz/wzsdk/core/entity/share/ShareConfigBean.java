/*
 * Holds share settings for one app, namely ids, display texts, image paths, share link fields and
 * a reward amount, as a serializable object with a getter and setter per field. Nothing is
 * checked: Strings stay null and numbers stay 0 until they are set. toString builds a one-line
 * text dump of the fields.
 */
package com.hz.wzsdk.core.entity.share;

import java.io.Serializable;

public class ShareConfigBean implements Serializable {
    private int appId;
    private String packageName;
    /**
     * type is a bare int; nothing in this class restricts which numbers it may take.
     */
    private int type;
    private String title;
    private String desc;
    private String iconPath;
    private String imgPath;
    private String landImgPath;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareAppName;

    /**
     * A float defaulting to 0, and the only field that toString leaves out, so two beans that
     * differ only here print the same.
     */
    private float returnUserReward;
    /**
     * Leaves all fields at their defaults; values arrive only through the setters.
     */
    public ShareConfigBean() {

    }

    public int getAppId() {
        return appId;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLandImgPath() {
        return landImgPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public float getReturnUserReward() {
        return returnUserReward;
    }

    public String getShareAppName() {
        return shareAppName;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLandImgPath(String landImgPath) {
        this.landImgPath = landImgPath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReturnUserReward(float returnUserReward) {
        this.returnUserReward = returnUserReward;
    }

    public void setShareAppName(String shareAppName) {
        this.shareAppName = shareAppName;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Builds ShareConfigBean{field=value, ...} with String values wrapped in single quotes. A null
     * String prints as 'null', so an unset title shows as title='null' and not as an empty value.
     * For example, appId 5 and packageName a.b with everything else unset give
     * ShareConfigBean{appId=5, packageName='a.b', type=0, title='null', ...}.
     */
    @Override
    public String toString() {
        return "ShareConfigBean{" +
                "appId=" + appId +
                ", packageName='" + packageName + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", landImgPath='" + landImgPath + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareAppName='" + shareAppName + '\'' +
                '}';
    }
}
