package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

public class AppRecDetailVO implements Serializable {
    private String recAppName;
    private String recAppIcon;
    private String recDesc;
    private String recPackageName;
    private String recAppDownUrl;
    private int recAppVersionCode;

    public String getRecAppName() {
        return recAppName;
    }

    public String getRecAppIcon() {
        return recAppIcon;
    }

    public String getRecDesc() {
        return recDesc;
    }

    public String getRecPackageName() {
        return recPackageName;
    }

    public String getRecAppDownUrl() {
        return recAppDownUrl;
    }

    public int getRecAppVersionCode() {
        return recAppVersionCode;
    }
}
