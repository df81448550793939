package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionIncomeBean implements Serializable {
    private String totalIncome;
    private String rangeDivideAmt;
    private String directDivideAmt;
    private String inviteNewAmt;

    public String getTotalIncome() {
        return totalIncome;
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
