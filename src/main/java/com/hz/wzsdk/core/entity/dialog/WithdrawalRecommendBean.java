package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

public class WithdrawalRecommendBean implements Serializable {
    private int appId;
    private String appShowName;
    private String appIconPath;

    public int getAppId() {
        return appId;
    }

    public String getAppShowName() {
        return appShowName;
    }

    public String getAppIconPath() {
        return appIconPath;
    }
}
