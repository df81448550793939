package com.hz.wzsdk.core.bll;

/**
 * Process state: -1 until WZSDK.init sets 1. A page created while it is still -1 belongs to a
 * process the system restored without going through the splash, and restarts the app.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private volatile int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
