/*
 * Holds a withdrawal history in three levels: the outer bean keeps a list of ListBean groups and a
 * total count, each ListBean keeps a groupDate, a totalIncome string and its recordList, and each
 * RecordListBean is one withdrawal. Data is read downward through getters. No method fills, sorts
 * or sums anything, so group totals and the outer total are whatever was set. Only the innermost
 * level extends AdAdapterBean, so it is the record, not the group, that carries that base type.
 */
package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MultiFissionInviteWithdrawalListNewBean implements Serializable {

        private List<ListBean> list;
        /**
         * total is stored on its own and is never compared with list.size(); it stays at the int
         * default of 0 if never set.
         */
        private int total;

        public List<ListBean> getList() {
            return this.list;
        }

        public int getTotal() {
            return this.total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * A group of records; static, so it can be created without an outer instance, and it does
         * not extend AdAdapterBean.
         */
        public static class ListBean implements Serializable {
            private String groupDate;
            private List<RecordListBean> recordList;
            /**
             * totalIncome is a string set independently of recordList; nothing recomputes it when
             * records are added or removed.
             */
            private String totalIncome;

            /**
             * A doubly nested static class, reached from outside as
             * MultiFissionInviteWithdrawalListNewBean.ListBean.RecordListBean.
             */
            public static class RecordListBean extends AdAdapterBean implements Serializable {
                private String actualAmount;
                /**
                 * amount is a double here while actualAmount, fee and showAmount are strings, so
                 * the numeric and displayed values of one record come in different forms.
                 */
                private double amount;
                private String appName;
                private String applyTime;
                /**
                 * createTime is a long, unlike applyTime and payTime, which are strings; an unset
                 * createTime reads as 0.
                 */
                private long createTime;
                private String desc;
                private String fee;
                private String iconPath;
                private String openlink;
                private String orderId;
                private String payTime;
                private String showAmount;
                /**
                 * status is a numeric code kept beside a separate statusName text; the two are set
                 * independently.
                 */
                private int status;
                private String statusName;
                /**
                 * withdrawId exists only at this level; MultiFissionInviteWithdrawalDetailBean has
                 * orderId but no withdrawId.
                 */
                private String withdrawId;
                private int withdrawStyle;
                private int withdrawType;

                public String getActualAmount() {
                    return this.actualAmount;
                }

                public double getAmount() {
                    return this.amount;
                }

                public String getAppName() {
                    return this.appName;
                }

                public String getApplyTime() {
                    return this.applyTime;
                }

                public long getCreateTime() {
                    return this.createTime;
                }

                public String getDesc() {
                    return this.desc;
                }

                public String getFee() {
                    return this.fee;
                }

                public String getIconPath() {
                    return this.iconPath;
                }

                public String getOpenlink() {
                    return this.openlink;
                }

                public String getOrderId() {
                    return this.orderId;
                }

                public String getPayTime() {
                    return this.payTime;
                }

                public String getShowAmount() {
                    return this.showAmount;
                }

                public int getStatus() {
                    return this.status;
                }

                public String getStatusName() {
                    return this.statusName;
                }

                public String getWithdrawId() {
                    return this.withdrawId;
                }

                public int getWithdrawStyle() {
                    return this.withdrawStyle;
                }

                public int getWithdrawType() {
                    return this.withdrawType;
                }

                public void setActualAmount(String actualAmount) {
                    this.actualAmount = actualAmount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                public void setApplyTime(String applyTime) {
                    this.applyTime = applyTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public void setIconPath(String iconPath) {
                    this.iconPath = iconPath;
                }

                public void setOpenlink(String openlink) {
                    this.openlink = openlink;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setPayTime(String payTime) {
                    this.payTime = payTime;
                }

                public void setShowAmount(String showAmount) {
                    this.showAmount = showAmount;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setStatusName(String statusName) {
                    this.statusName = statusName;
                }

                public void setWithdrawId(String withdrawId) {
                    this.withdrawId = withdrawId;
                }

                public void setWithdrawStyle(int withdrawStyle) {
                    this.withdrawStyle = withdrawStyle;
                }

                public void setWithdrawType(int withdrawType) {
                    this.withdrawType = withdrawType;
                }
            }

            public String getGroupDate() {
                return this.groupDate;
            }

            /**
             * Returns the stored reference, not a copy, and null if setRecordList was never
             * called.
             */
            public List<RecordListBean> getRecordList() {
                return this.recordList;
            }

            public String getTotalIncome() {
                return this.totalIncome;
            }

            public void setGroupDate(String groupDate) {
                this.groupDate = groupDate;
            }

            /**
             * Takes a parameter named list but assigns it to recordList; the outer bean's list
             * field is untouched.
             */
            public void setRecordList(List<RecordListBean> list) {
                this.recordList = list;
            }

            public void setTotalIncome(String totalIncome) {
                this.totalIncome = totalIncome;
            }


        }

    }
