package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

public class InterceptBean implements Serializable {
    private int exitsCfg;
    private int useStatus;
    private String diversionDesc;
    private String targetAppName;
    private String targetAppIcon;
    private String targetPackageName;
    private String targetAppDownUrl;
    private int targetAppVersionCode;

    public int getExitsCfg() {
        return exitsCfg;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public String getDiversionDesc() {
        return diversionDesc;
    }

    public String getTargetAppName() {
        return targetAppName;
    }

    public String getTargetAppIcon() {
        return targetAppIcon;
    }

    public String getTargetPackageName() {
        return targetPackageName;
    }

    public String getTargetAppDownUrl() {
        return targetAppDownUrl;
    }

    public int getTargetAppVersionCode() {
        return targetAppVersionCode;
    }
}
