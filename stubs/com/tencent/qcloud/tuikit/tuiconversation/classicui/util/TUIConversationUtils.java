// Stand-in for TUIConversation's helper opening a chat: the group or C2C chat page of the
// conversation.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class TUIConversationUtils {
    public static void startChatActivity(ConversationInfo conversationInfo) {
        Context context = TUILogin.getAppContext();
        Intent intent = new Intent(context, conversationInfo.isGroup() ? TUIGroupChatActivity.class : TUIC2CChatActivity.class);
        intent.putExtra(TUIBaseChatActivity.CHAT_ID, conversationInfo.getId());
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
