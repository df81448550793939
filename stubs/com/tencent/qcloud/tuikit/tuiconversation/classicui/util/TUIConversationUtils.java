// Stand-in for TUIConversation's helper opening a chat: no chat page exists here, the request is
// logged.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.TUIConversationLog;

public class TUIConversationUtils {
    public static void startChatActivity(ConversationInfo conversationInfo) {
        TUIConversationLog.d("TUIConversationUtils", "chat requested: "
                + (conversationInfo == null ? null : conversationInfo.getConversationId()));
    }
}
