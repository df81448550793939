/*
 * Holds one push message's type, title, body text, image string, redirect id, banner flag and
 * message type as a mutable object that supports Java serialization. The constructor fills all
 * seven fields at once. Each field then has a plain getter and setter with no checks or defaults,
 * so null strings are stored as given.
 */
package com.hz.wzsdk.common.widget.push;

import java.io.Serializable;

public class PushMessageBean implements Serializable {

    private int pushType;
    private String title;
    private String content;
    private String msgImg;
    private String redirectId;
    /**
     * Stored as an int rather than a boolean; the class puts no limit on its value.
     */
    private int isShowBanner;
    private int messageType;

    /**
     * Arguments map in order onto the fields; pushType comes first and messageType last, both
     * ints, so swapping them would still compile.
     */
    public PushMessageBean(int pushType, String title, String content, String msgImg, String redirectId, int isShowBanner, int messageType) {
        this.pushType = pushType;
        this.title = title;
        this.content = content;
        this.msgImg = msgImg;
        this.redirectId = redirectId;
        this.isShowBanner = isShowBanner;
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public int getIsShowBanner() {
        return isShowBanner;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public int getPushType() {
        return pushType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsShowBanner(int isShowBanner) {
        this.isShowBanner = isShowBanner;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsgImg(String msgImg) {
        this.msgImg = msgImg;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
