/*
 * Holds the result of a grab request, which RedPacketDetailPresenter.redPacketReceive parses from
 * a successful response and passes to IRedPacketDetailView.redPacketReceiveSuccess; the fields
 * have only plain getters and setters.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.entry;

import java.io.Serializable;

//抢红包返回
public class RedPacketReceiveBean implements Serializable {
    /**
     * Kept as a String rather than a number, unlike the double amounts in RedPacketDetailBean, so
     * callers must parse it before doing arithmetic.
     */
    private String receiveAmount;//接收金额
    private int redPacketId;//红包id
    private int remainSeconds;//剩余时间
    private String tipContent;//提示内容
    private int tipStatus;//提示状态

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public String getTipContent() {
        return tipContent;
    }

    public int getTipStatus() {
        return tipStatus;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public void setTipStatus(int tipStatus) {
        this.tipStatus = tipStatus;
    }


}
