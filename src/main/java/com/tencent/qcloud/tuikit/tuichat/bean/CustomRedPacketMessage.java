package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * Payload of a red-packet chat message: the JSON the send request returns, which travels as the IM
 * custom message data and is parsed back by CustomRedPacketMessageBean.
 */
public class CustomRedPacketMessage implements Serializable {
    /**
     * Red packet id.
     */
    private int id;
    /**
     * Sender's member id.
     */
    private String memberId;
    private String nickName;
    private String redPackerTitle;

    public int getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRedPackerTitle() {
        return redPackerTitle;
    }
}
