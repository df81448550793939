// Stand-in for TUIChat's settings holder: the general chat settings are kept.
package com.tencent.qcloud.tuikit.tuichat.config;

public class TUIChatConfigs {
    private static final GeneralConfig generalConfig = new GeneralConfig();

    public static GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public static class GeneralConfig {
        private boolean msgNeedReadReceipt;
        private boolean enableGroupChatPinMessage;

        public void setMsgNeedReadReceipt(boolean msgNeedReadReceipt) {
            this.msgNeedReadReceipt = msgNeedReadReceipt;
        }

        public void setEnableGroupChatPinMessage(boolean enableGroupChatPinMessage) {
            this.enableGroupChatPinMessage = enableGroupChatPinMessage;
        }
    }
}
