/*
 * Collects what a user enters to send a red packet. RedPacketSendPresenter.redPacketSend reads it
 * later on a pool thread and copies the fields into request parameters, so changes made after that
 * call may still reach the request.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.entry;

import java.io.Serializable;

//发红包入参
public class RedPacketSendBean implements Serializable {
    private int chatRedPacketType;//会话红包类型
    private String chatType;//聊天类型
    /**
     * This field, redPacketNum and singleAmount are left out of the request unless they are above
     * zero, so the default 0 means the key is not sent.
     */
    private double redPacketAmount;//总金额
    private int redPacketNum;//红包数
    /**
     * Sent as a String here, whereas RedPacketDetailBean stores redPacketType as an int.
     */
    private String redPacketType;//红包类型
    private double singleAmount;//单个红包金额
    private int walletType;//钱包类型

    public int getChatRedPacketType() {
        return chatRedPacketType;
    }

    public String getChatType() {
        return chatType;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public double getSingleAmount() {
        return singleAmount;
    }

    public int getWalletType() {
        return walletType;
    }

    public void setChatRedPacketType(int chatRedPacketType) {
        this.chatRedPacketType = chatRedPacketType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setRedPacketNum(int redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    public void setSingleAmount(double singleAmount) {
        this.singleAmount = singleAmount;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }


}
