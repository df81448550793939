/*
 * Holds a page of withdrawal records with totals in both numeric and display-string form. It has
 * the same getList shape as the asset detail beans but does not implement PagingBean, so generic
 * paging code typed on that interface cannot take it. Each nested WithdrawalRecordBean extends
 * AdAdapterBean and carries one withdrawal's amounts, status, app info and timestamp.
 */
package com.hz.wzsdk.ui.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 提现记录
 */
public class WithdrawalRecordListBean implements Serializable {

    /**
     * Stored as given, not derived from list.size(), so it can differ from the number of records
     * held.
     */
    private long total;
    /**
     * totalWithdrawAmount is numeric, while the two show fields are display strings set
     * independently. No numeric audited total exists here, so showAuditedAmountTotal has only its
     * text form.
     */
    private float totalWithdrawAmount;
    private String showTotalWithdrawAmount;
    private String showAuditedAmountTotal;
    /**
     * Null until set; getList returns it unchanged.
     */
    private List<WithdrawalRecordBean> list;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public float getTotalWithdrawAmount() {
        return totalWithdrawAmount;
    }

    public void setTotalWithdrawAmount(float totalWithdrawAmount) {
        this.totalWithdrawAmount = totalWithdrawAmount;
    }

    public String getShowTotalWithdrawAmount() {
        return showTotalWithdrawAmount;
    }

    public void setShowTotalWithdrawAmount(String showTotalWithdrawAmount) {
        this.showTotalWithdrawAmount = showTotalWithdrawAmount;
    }

    public String getShowAuditedAmountTotal() {
        return showAuditedAmountTotal;
    }

    public void setShowAuditedAmountTotal(String showAuditedAmountTotal) {
        this.showAuditedAmountTotal = showAuditedAmountTotal;
    }

    public List<WithdrawalRecordBean> getList() {
        return list;
    }

    public void setList(List<WithdrawalRecordBean> list) {
        this.list = list;
    }

    /**
     * Unlike the confirm-record entity, this nested class is static, so instances can be created
     * without an enclosing list bean.
     */
    public static class WithdrawalRecordBean extends AdAdapterBean implements Serializable {
        /**
         * appId, appName and iconPath describe the app the withdrawal belongs to, and are stored
         * as received.
         */
        private int appId;
        private int walletType;
        /**
         * amount and fee are floats while actualAmount and showAmount are strings. Nothing here
         * derives actualAmount from amount and fee, so each holds whatever value it was given.
         */
        private float amount;
        private String actualAmount;
        private float fee;
        private String showAmount;
        /**
         * status is an unvalidated int whose codes are not defined in this class.
         */
        private int status;
        private String openlink;
        private String appName;
        private String iconPath;
        private String desc;
        /**
         * A long timestamp with no formatted counterpart in this record, unlike the asset detail
         * record.
         */
        private long createTime;
        /**
         * An int flag rather than a boolean, so callers compare it against a number.
         */
        private int isWxAuthFail;

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public int getWalletType() {
            return walletType;
        }

        public void setWalletType(int walletType) {
            this.walletType = walletType;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public float getFee() {
            return fee;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public void setShowAmount(String showAmount) {
            this.showAmount = showAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOpenlink() {
            return openlink;
        }

        public void setOpenlink(String openlink) {
            this.openlink = openlink;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsWxAuthFail() {
            return isWxAuthFail;
        }

        public void setIsWxAuthFail(int isWxAuthFail) {
            this.isWxAuthFail = isWxAuthFail;
        }
    }
}
