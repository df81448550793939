/*
 * Holds a message list response: a list of entries plus a total and three unread counters, each
 * with a plain getter and setter. Each entry is an inner MessageListBean with identifying, sender,
 * content, targeting and timing fields, and it extends AdAdapterBean so it can be used wherever
 * that type is expected. No method computes anything; every value is whatever was last set, so the
 * counters and the list are never checked against each other. Implementing Serializable lets the
 * bean be written out whole.
 */
package com.hz.wzsdk.core.entity.message;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    /**
     * Null until setList is called; the getter hands back the same list object, so edits made
     * through it change this bean's contents.
     */
    private List<MessageListBean> list;
    /**
     * total is stored apart from list, so it need not equal list.size(); for example, a list of 10
     * entries can sit beside a total of 42 if that is what was set.
     */
    private int total;
    /**
     * unReadAllNum is not derived from the platform and team counts. With those set to 3 and 4, it
     * still reads whatever setUnReadAllNum last stored, or 0 if that setter was never called.
     */
    private int unReadAllNum;
    private int unReadPlatformNum;
    private int unReadTeamNum;

    public List<MessageListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getUnReadAllNum() {
        return unReadAllNum;
    }

    public int getUnReadPlatformNum() {
        return unReadPlatformNum;
    }

    public int getUnReadTeamNum() {
        return unReadTeamNum;
    }

    public void setList(List<MessageListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnReadAllNum(int unReadAllNum) {
        this.unReadAllNum = unReadAllNum;
    }

    public void setUnReadPlatformNum(int unReadPlatformNum) {
        this.unReadPlatformNum = unReadPlatformNum;
    }

    public void setUnReadTeamNum(int unReadTeamNum) {
        this.unReadTeamNum = unReadTeamNum;
    }

    /**
     * Not static, so each MessageListBean needs an enclosing MessageBean to be created (outer.new
     * MessageListBean()), and serializing an entry also serializes that enclosing bean through its
     * hidden reference.
     */
    public class MessageListBean extends AdAdapterBean implements Serializable {

        private int appId;
        private int appVersionCode;
        private String avatar;
        private String content;
        private String createDate;
        /**
         * createTime is a long while createDate and updateTime are Strings; the two creation
         * fields are set separately and nothing here keeps them matching.
         */
        private long createTime;
        private int createrId;
        private int curChId;
        /**
         * curCid is the one String among the cur* identifiers; the others are ints.
         */
        private String curCid;
        private int curSalerId;
        private int devId;
        /**
         * endTime is a long here, and 0 is also what an unset field reads, so a stored 0 cannot be
         * told apart from "not set".
         */
        private long endTime;
        private String fixReason;
        /**
         * id and msgId are separate int fields; neither is derived from the other.
         */
        private int id;
        private String imgUrl;
        private int memberId;
        /**
         * memberLevel is kept as a String, not a number.
         */
        private String memberLevel;
        private int msgId;
        /**
         * msgModule, msgType, pushStatus and readStatus are plain ints that default to 0 and take
         * any value; no constants or checks here limit them.
         */
        private int msgModule;
        private int msgType;
        private String nickName;
        private int pushStatus;
        private int readStatus;
        private int sevenNum;
        /**
         * targetMember and totalNum are ints set on each entry on their own; an entry's totalNum
         * is not tied to MessageBean.total.
         */
        private int targetMember;
        private String title;
        private int totalNum;
        private String updateTime;

        public int getAppId() {
            return appId;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreaterId() {
            return createrId;
        }

        public int getCurChId() {
            return curChId;
        }

        public String getCurCid() {
            return curCid;
        }

        public int getCurSalerId() {
            return curSalerId;
        }

        public int getDevId() {
            return devId;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getFixReason() {
            return fixReason;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public int getMsgId() {
            return msgId;
        }

        public int getMsgModule() {
            return msgModule;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public int getSevenNum() {
            return sevenNum;
        }

        public int getTargetMember() {
            return targetMember;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreaterId(int createrId) {
            this.createrId = createrId;
        }

        public void setCurChId(int curChId) {
            this.curChId = curChId;
        }

        public void setCurCid(String curCid) {
            this.curCid = curCid;
        }

        public void setCurSalerId(int curSalerId) {
            this.curSalerId = curSalerId;
        }

        public void setDevId(int devId) {
            this.devId = devId;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFixReason(String fixReason) {
            this.fixReason = fixReason;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public void setMsgModule(int msgModule) {
            this.msgModule = msgModule;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setSevenNum(int sevenNum) {
            this.sevenNum = sevenNum;
        }

        public void setTargetMember(int targetMember) {
            this.targetMember = targetMember;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
