/*
 * Wraps a list of income detail rows, each a static ListBean that inherits from AdAdapterBean and
 * carries amounts, identifiers, a reward description and type, and withdrawal data. Every accessor
 * stores or returns its field unchanged. Amounts and times stay as strings, so nothing here
 * parses, sums or formats them.
 */
package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MultiFissionIncomeDetailNewBean implements Serializable {
    /**
     * Null until setList is called; getList hands back the stored reference itself rather than a
     * copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, unlike FansListBean, so rows can be created without an enclosing bean.
     */
    public static class ListBean extends AdAdapterBean implements Serializable {
        /**
         * The amount fields are strings; a caller that needs to compare or add them has to parse
         * them first.
         */
        private String actualDivideAmount;
        private String inviteId;
        /**
         * memberId is a String here, while FansListBean keeps its memberId as an int.
         */
        private String memberId;
        private String rewardDesc;
        private int rewardType;
        private String totalIncomeSummary;
        private String withdrawAmount;
        private String withdrawTime;

        public String getActualDivideAmount() {
            return actualDivideAmount;
        }

        public String getInviteId() {
            return inviteId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public int getRewardType() {
            return rewardType;
        }

        public String getTotalIncomeSummary() {
            return totalIncomeSummary;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public String getWithdrawTime() {
            return withdrawTime;
        }

        public void setActualDivideAmount(String actualDivideAmount) {
            this.actualDivideAmount = actualDivideAmount;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setTotalIncomeSummary(String totalIncomeSummary) {
            this.totalIncomeSummary = totalIncomeSummary;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public void setWithdrawTime(String withdrawTime) {
            this.withdrawTime = withdrawTime;
        }
    }
}
