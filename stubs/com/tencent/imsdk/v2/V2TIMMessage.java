// Stand-in for the Tencent IM SDK's message: sender, the receiving user or group, time, and either a
// text or a custom element.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final V2TIMCustomElem customElem = new V2TIMCustomElem();
    private String text;
    private String sender;
    private String userID;
    private String groupID;
    private long timestamp;

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** The text of a text message, null for a custom one. */
    public String getText() {
        return text;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    static V2TIMMessage create(String text, byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.text = text;
        m.customElem.setData(data);
        return m;
    }

    void address(String sender, String userID, String groupID, long timestamp) {
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.timestamp = timestamp;
    }
}
