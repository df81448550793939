package com.hz.wzsdk.ui.entity.download;

import java.io.Serializable;

public class WzDownloadBean implements Serializable {
    private String appDownUrl;
    private String packageName;

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
