/*
 * Holds a count and a list of withdrawal records awaiting confirmation, with each record an inner
 * entity extending AdAdapterBean.
 */
package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class WithdrawalConfirmRecordListBean implements Serializable {

    /**
     * Defaults to 0 when never set, and is independent of unConfirmList's size.
     */
    private int totalNum = 0;
    /**
     * Null until set; the getter returns it unchanged.
     */
    private List<WzUserWithdrawRecordEntity> unConfirmList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<WzUserWithdrawRecordEntity> getUnConfirmList() {
        return unConfirmList;
    }

    public void setUnConfirmList(List<WzUserWithdrawRecordEntity> unConfirmList) {
        this.unConfirmList = unConfirmList;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * WithdrawalConfirmRecordListBean. Creating one from outside takes outer.new
     * WzUserWithdrawRecordEntity(), and serializing it also serializes that enclosing object.
     */
    public class WzUserWithdrawRecordEntity extends AdAdapterBean implements Serializable {
        private long createTime;
        /**
         * amount is a String while fee is a float, so combining them needs parsing first.
         */
        private String amount;
        private float fee;
        private String openlink;
        /**
         * withdrawStyle is an unvalidated int code whose values are not defined here.
         */
        private int withdrawStyle;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public float getFee() {
            return fee;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public String getOpenlink() {
            return openlink;
        }

        public void setOpenlink(String openlink) {
            this.openlink = openlink;
        }

        public int getWithdrawStyle() {
            return withdrawStyle;
        }

        public void setWithdrawStyle(int withdrawStyle) {
            this.withdrawStyle = withdrawStyle;
        }
    }
}
