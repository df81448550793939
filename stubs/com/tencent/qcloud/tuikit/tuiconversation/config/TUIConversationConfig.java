// Stand-in for TUIConversation's settings.
package com.tencent.qcloud.tuikit.tuiconversation.config;

public class TUIConversationConfig {
    private static final TUIConversationConfig INSTANCE = new TUIConversationConfig();
    private boolean showUserStatus;

    public static TUIConversationConfig getInstance() {
        return INSTANCE;
    }

    public void setShowUserStatus(boolean showUserStatus) {
        this.showUserStatus = showUserStatus;
    }
}
