/*
 * Holds a page of red-packet detail records with an outer total, and exposes the records through
 * PagingBean's getList. Each nested AmountDetailBean describes one red-packet entry and extends
 * AdAdapterBean. Every amount, outer and per entry, is stored as a String, so no arithmetic
 * happens here and the formatting is whatever was received.
 */
package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 红包明细
 */
public class AmountRedPacketDetailListBean implements Serializable, PagingBean<AmountRedPacketDetailListBean.AmountDetailBean> {
    /**
     * The outer total is separate from each entry's own totalAmount field; neither is summed from
     * the other.
     */
    private String totalAmount;
    /**
     * Null until set; getList returns it unchanged.
     */
    private List<AmountDetailBean> list;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public List<AmountDetailBean> getList() {
        return list;
    }

    public void setList(List<AmountDetailBean> list) {
        this.list = list;
    }

    /**
     * This has the same simple name as the record class in AmountDetailListBean but is a different
     * type, so refer to it through its outer class.
     */
    public static class AmountDetailBean extends AdAdapterBean implements Serializable {
        private String sendNickName;
        private String createDateText;
        private String remark;
        private String amount;
        /**
         * These three type codes are unvalidated ints whose meanings are not defined here.
         */
        private int redPacketType;
        private int walletType;
        private int chatRedPacketType;
        /**
         * totalAmount, singleAmount, remainAmount, totalNum and receiveAmount are set
         * independently; no method checks that they add up.
         */
        private String totalAmount;
        private String singleAmount;
        private String remainAmount;
        private int totalNum;
        private String receiveAmount;
        /**
         * chatType is a String, unlike the int type fields above, so compare it as text.
         */
        private String chatType;

        public String getSendNickName() {
            return sendNickName;
        }

        public void setSendNickName(String sendNickName) {
            this.sendNickName = sendNickName;
        }

        public String getCreateDateText() {
            return createDateText;
        }

        public void setCreateDateText(String createDateText) {
            this.createDateText = createDateText;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getRedPacketType() {
            return redPacketType;
        }

        public void setRedPacketType(int redPacketType) {
            this.redPacketType = redPacketType;
        }

        public int getWalletType() {
            return walletType;
        }

        public void setWalletType(int walletType) {
            this.walletType = walletType;
        }

        public int getChatRedPacketType() {
            return chatRedPacketType;
        }

        public void setChatRedPacketType(int chatRedPacketType) {
            this.chatRedPacketType = chatRedPacketType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getSingleAmount() {
            return singleAmount;
        }

        public void setSingleAmount(String singleAmount) {
            this.singleAmount = singleAmount;
        }

        public String getRemainAmount() {
            return remainAmount;
        }

        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(String receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public String getChatType() {
            return chatType;
        }

        public void setChatType(String chatType) {
            this.chatType = chatType;
        }
    }
}
