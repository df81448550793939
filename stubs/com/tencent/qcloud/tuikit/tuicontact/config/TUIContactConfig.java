// Stand-in for TUIContact's settings.
package com.tencent.qcloud.tuikit.tuicontact.config;

public class TUIContactConfig {
    private static final TUIContactConfig INSTANCE = new TUIContactConfig();
    private boolean showUserStatus;

    public static TUIContactConfig getInstance() {
        return INSTANCE;
    }

    public void setShowUserStatus(boolean showUserStatus) {
        this.showUserStatus = showUserStatus;
    }
}
