// Stand-in for TUIConversation's conversation row data.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class ConversationInfo {
    private final String conversationId;
    private final String title;
    private String lastMessage;
    private int unRead;
    private boolean markUnread;
    private boolean markHidden;
    private boolean markFold;

    public ConversationInfo(String conversationId, String title) {
        this.conversationId = conversationId;
        this.title = title;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isMarkUnread() {
        return markUnread;
    }

    public void setMarkUnread(boolean markUnread) {
        this.markUnread = markUnread;
    }

    public boolean isMarkHidden() {
        return markHidden;
    }

    public void setMarkHidden(boolean markHidden) {
        this.markHidden = markHidden;
    }

    public boolean isMarkFold() {
        return markFold;
    }
}
