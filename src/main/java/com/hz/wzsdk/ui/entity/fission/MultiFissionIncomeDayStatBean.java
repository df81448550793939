package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

public class MultiFissionIncomeDayStatBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends AdAdapterBean implements Serializable {
        private String createDate;
        private String totalIncome;
        private String totalIncomeSummary;
        private String rangeDivideAmt;
        private String directDivideAmt;
        private String inviteNewAmt;

        public String getCreateDate() {
            return createDate;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTotalIncomeSummary() {
            return totalIncomeSummary;
        }

        public String getRangeDivideAmt() {
            return rangeDivideAmt;
        }

        public String getDirectDivideAmt() {
            return directDivideAmt;
        }

        public String getInviteNewAmt() {
            return inviteNewAmt;
        }
    }
}
