/*
 * Holds one contact-service configuration entry as plain mutable fields, each with a getter and
 * setter and no logic of its own; implementing Serializable lets an instance be written out and
 * passed on whole.
 */
package com.hz.wzsdk.core.entity.config;

import java.io.Serializable;

public class ContactServiceBean implements Serializable {

    private String btnName;
    /**
     * Stored as a double, unlike the reward text in joinReward, so it can be read as a number
     * without parsing; it reads 0.0 until set.
     */
    private double coreIncome;
    private String desce;
    /**
     * Both int fields read 0 when never set, and nothing here limits the values they accept.
     */
    private int entranceType;
    private int isInputShow;
    private String joinReward;
    private String qrCode;
    private String url;

    public String getBtnName() {
        return btnName;
    }

    public double getCoreIncome() {
        return coreIncome;
    }

    public String getDesce() {
        return desce;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public int getIsInputShow() {
        return isInputShow;
    }

    public String getJoinReward() {
        return joinReward;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getUrl() {
        return url;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setCoreIncome(double coreIncome) {
        this.coreIncome = coreIncome;
    }

    public void setDesce(String desce) {
        this.desce = desce;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public void setIsInputShow(int isInputShow) {
        this.isInputShow = isInputShow;
    }

    public void setJoinReward(String joinReward) {
        this.joinReward = joinReward;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
