/*
 * Holds the red-packet settings that RedPacketSendPresenter.redPacketCfg parses from a successful
 * response and hands to IRedPacketSendView.redPacketCfgSuccess. It is a plain mutable bean: each
 * field has a getter and a setter, and no method checks values or relates them to one another. The
 * fields have no starting values, so numbers read 0 and lists read null until something assigns
 * them.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.entry;

import java.io.Serializable;
import java.util.List;

//红包配置
public class RedPacketCfgBean implements Serializable {
    private double availableAmount;
    private List<String> chatRedPacketTypes;
    private double inviteAvailableAmount;
    private int maxNum;
    private double minAmount;
    private double redPacketAvailableAmount;
    private List<String> redPacketTypes;
    private int status;
    private List<String> walletTypes;

    public double getAvailableAmount() {
        return availableAmount;
    }

    /**
     * Returns the stored list itself, not a copy, as every list getter here does, so a caller that
     * edits it changes this bean.
     */
    public List<String> getChatRedPacketTypes() {
        return chatRedPacketTypes;
    }

    public double getInviteAvailableAmount() {
        return inviteAvailableAmount;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getRedPacketAvailableAmount() {
        return redPacketAvailableAmount;
    }

    public List<String> getRedPacketTypes() {
        return redPacketTypes;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getWalletTypes() {
        return walletTypes;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes to it later show through this
     * bean.
     */
    public void setChatRedPacketTypes(List<String> chatRedPacketTypes) {
        this.chatRedPacketTypes = chatRedPacketTypes;
    }

    public void setInviteAvailableAmount(double inviteAvailableAmount) {
        this.inviteAvailableAmount = inviteAvailableAmount;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setRedPacketAvailableAmount(double redPacketAvailableAmount) {
        this.redPacketAvailableAmount = redPacketAvailableAmount;
    }

    public void setRedPacketTypes(List<String> redPacketTypes) {
        this.redPacketTypes = redPacketTypes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWalletTypes(List<String> walletTypes) {
        this.walletTypes = walletTypes;
    }
}
