/*
 * Carries the details of one red packet, as RedPacketDetailPresenter.redPacketDetail parses them
 * from a successful response and passes them to IRedPacketDetailView.redPacketDetailSuccess.
 * Besides the sender, amount, count and timing fields, it holds a list of
 * UserRedPacketReceiveDetailVO entries, which the nested class defines. The bean does no
 * arithmetic: received and remaining amounts and counts are stored as given, and nothing here
 * keeps them consistent with totalNum or redPacketAmount. Only redPackerTitle has a starting
 * value; every other field is 0 or null until set.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.entry;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

//红包详情
public class RedPacketDetailBean implements Serializable {
    private String avatar;//发送人头像，接口返回
    /**
     * Starts with a fixed greeting, so getRedPackerTitle returns it unless the setter or the
     * parser replaces it; setting null clears it.
     */
    private String redPackerTitle = "恭喜发财，大赚特赚！";
    private String createTime;//创建时间
    private int isSendUser;//红包的发送人是否是自己
    private String nickName;//发送人昵称
    private int occupyNum;
    /**
     * Public, like redPacketId, so code can read or replace it directly without going through the
     * accessor methods.
     */
    public List<UserRedPacketReceiveDetailVO> receiveList;//已接到列表
    private double receivedAmount;//已领取金额
    private int receivedNum;//已领取人数
    private double redPacketAmount;//总金额
    public int redPacketId;//红包id
    private int redPacketStatus;//红包状态
    private int redPacketType;//红包类型
    /**
     * Amounts in this bean are doubles, so a sum such as receivedAmount plus remainAmount can
     * differ from redPacketAmount in the last digits through binary rounding.
     */
    private double remainAmount;//剩余金额(元)
    private int remainNum;//剩余数量
    /**
     * Stored separately from validHours; nothing here derives one from the other, so setting
     * validHours to 24 leaves remainSeconds unchanged.
     */
    private int remainSeconds;//剩余时间
    private String remark;//备注
    private double selfAmount;//自己领取的金额
    private int selfStatus;//自己是否已领取
    private int totalNum;//总人数，接口返回
    private String updateTime;//修改时间
    private int validHours;//有效时间（小时）

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsSendUser() {
        return isSendUser;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOccupyNum() {
        return occupyNum;
    }

    /**
     * Returns the stored list, not a copy; it is null until a list is set.
     */
    public List<UserRedPacketReceiveDetailVO> getReceiveList() {
        return receiveList;
    }

    public double getReceivedAmount() {
        return receivedAmount;
    }

    public int getReceivedNum() {
        return receivedNum;
    }

    public String getRedPackerTitle() {
        return redPackerTitle;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public String getRemark() {
        return remark;
    }

    public double getSelfAmount() {
        return selfAmount;
    }

    public int getSelfStatus() {
        return selfStatus;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValidHours() {
        return validHours;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsSendUser(int isSendUser) {
        this.isSendUser = isSendUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOccupyNum(int occupyNum) {
        this.occupyNum = occupyNum;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes to it later appear here.
     */
    public void setReceiveList(List<UserRedPacketReceiveDetailVO> receiveList) {
        this.receiveList = receiveList;
    }

    public void setReceivedAmount(double receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public void setReceivedNum(int receivedNum) {
        this.receivedNum = receivedNum;
    }

    public void setRedPackerTitle(String redPackerTitle) {
        this.redPackerTitle = redPackerTitle;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelfAmount(double selfAmount) {
        this.selfAmount = selfAmount;
    }

    public void setSelfStatus(int selfStatus) {
        this.selfStatus = selfStatus;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidHours(int validHours) {
        this.validHours = validHours;
    }

    /**
     * Describes one entry of receiveList. As a non-static inner class, each instance keeps a
     * reference to an enclosing RedPacketDetailBean, so it can only be created through one, and
     * serializing it also serializes that outer bean.
     */
    public class UserRedPacketReceiveDetailVO extends AdAdapterBean implements Serializable {
        private double amount;//领取的金额
        private String avatar;
        private int isTop;
        private String nickName;
        /**
         * Kept as the text received, like createTime and updateTime above; nothing here parses it
         * into a date.
         */
        private String receiveTime;

        public double getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }
    }
}
