package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class FissionWithdrawResultBean implements Serializable {
    private String showAmount;
    private String fee;
    private double feeRate;
    private String openlink;

    public String getShowAmount() {
        return showAmount;
    }

    public String getFee() {
        return fee;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public String getOpenlink() {
        return openlink;
    }
}
