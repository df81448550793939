// Stand-in for TUIConversation's conversation row data; rows are equal when their conversation ids are.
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

    /** A group conversation ("group_" id); else one with a user ("c2c_" id). */
    public boolean isGroup() {
        return conversationId.startsWith("group_");
    }

    /** The group's or the user's id. */
    public String getId() {
        return conversationId.substring(conversationId.indexOf('_') + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationInfo && conversationId.equals(((ConversationInfo) o).conversationId);
    }

    @Override
    public int hashCode() {
        return conversationId.hashCode();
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
