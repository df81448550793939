// Stand-in for the Tencent IM SDK's conversation: id ("c2c_" user or "group_" group), shown name and last message.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String conversationID;
    private final String showName;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, String showName, V2TIMMessage lastMessage) {
        this.conversationID = conversationID;
        this.showName = showName;
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getShowName() {
        return showName;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
