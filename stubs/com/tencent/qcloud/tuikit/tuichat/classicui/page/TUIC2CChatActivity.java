// Stand-in for TUIChat's one-to-one chat page: the chat page with the user of the chat id.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.imsdk.v2.V2TIMManager;

public class TUIC2CChatActivity extends TUIBaseChatActivity {
    @Override
    protected boolean isGroup() {
        return false;
    }

    @Override
    protected String getChatName() {
        return V2TIMManager.getInstance().getNickName(chatId);
    }
}
