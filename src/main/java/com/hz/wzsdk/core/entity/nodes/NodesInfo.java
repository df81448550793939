package com.hz.wzsdk.core.entity.nodes;

import java.io.Serializable;

public class NodesInfo implements Serializable {
    private String appId;
    private String appName;
    private String appIcon;
    private String packageName;
    private int active;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getActive() {
        return active;
    }
}
