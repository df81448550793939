/*
 * Holds one ad provider's settings, read and written through plain getters and setters: an id, a
 * key, a separate interval for each ad format, a remark and an active value. Setters store what
 * they are given and check nothing. Every field is a primitive or a String, so default Java
 * serialization covers the whole object.
 */
package com.hz.wzsdk.ad.entity;

import java.io.Serializable;

/**
 * <广告厂商配置>
 */
public class AdProviderConfigBean implements Serializable {

    private int providerId;
    private String key;
    /**
     * Each ad format has its own interval field, from banner through chat. Zero is the default
     * until a setter runs.
     */
    private long bannerInterval;
    private long fullInterval;
    private long videoInterval;

    private long infoFlowInterval;

    private long drawInterval;

    private long chatInterval;

    private String remark;
    /**
     * An int, not a boolean. Nothing in this class limits it to particular values.
     */
    private int active;

    public int getProviderId() {
        return providerId;
    }

    public String getKey() {
        return key;
    }

    public long getBannerInterval() {
        return bannerInterval;
    }

    public long getFullInterval() {
        return fullInterval;
    }

    public long getVideoInterval() {
        return videoInterval;
    }

    public long getInfoFlowInterval() {
        return infoFlowInterval;
    }

    public long getDrawInterval() {
        return drawInterval;
    }

    public long getChatInterval() {
        return chatInterval;
    }

    public String getRemark() {
        return remark;
    }

    public int getActive() {
        return active;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setBannerInterval(long bannerInterval) {
        this.bannerInterval = bannerInterval;
    }

    public void setFullInterval(long fullInterval) {
        this.fullInterval = fullInterval;
    }

    public void setVideoInterval(long videoInterval) {
        this.videoInterval = videoInterval;
    }

    public void setInfoFlowInterval(long infoFlowInterval) {
        this.infoFlowInterval = infoFlowInterval;
    }

    public void setDrawInterval(long drawInterval) {
        this.drawInterval = drawInterval;
    }

    public void setChatInterval(long chatInterval) {
        this.chatInterval = chatInterval;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
