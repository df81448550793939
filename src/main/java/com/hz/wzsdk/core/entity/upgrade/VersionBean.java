package com.hz.wzsdk.core.entity.upgrade;

import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;

public class VersionBean {
    private int versionId;
    private int versionCode;
    private String versionName;
    private String desc;
    private String appDownUrl;
    private String packageName;
    private int isUpdate;
    private int isForceUpdate;
    private int isActive;
    private InterceptBean diversionConfig;
    private AppRecDetailVO recDetailVO;

    public int getVersionId() {
        return versionId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDesc() {
        return desc;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public int getIsActive() {
        return isActive;
    }

    public InterceptBean getDiversionConfig() {
        return diversionConfig;
    }

    public AppRecDetailVO getRecDetailVO() {
        return recDetailVO;
    }
}
