package com.hz.wzsdk.ui.entity.earn;

import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;
import java.io.Serializable;

/**
 * Product detail. isActive 0 means the product is disabled (recDetailVO then names a replacement).
 */
public class AppDetailBean implements Serializable {
    private int appId;
    private String appName;
    private String appIcon;
    private String appDownUrl;
    private String packageName;
    private int appType;
    private String appVersionCode;
    private int isActive;
    private AppRecDetailVO recDetailVO;
    private InterceptBean diversionConfig;

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public int getIsActive() {
        return isActive;
    }

    public AppRecDetailVO getRecDetailVO() {
        return recDetailVO;
    }

    public InterceptBean getDiversionConfig() {
        return diversionConfig;
    }
}
