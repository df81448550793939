/*
 * Holds a list of push messages with a total. Each entry is an inner PushMessageBean of content,
 * targeting, status and timing fields, with plain getters and setters and no logic. Entries extend
 * AdAdapterBean so they fit wherever that type is expected, and both classes are Serializable so
 * the bean can be written out whole.
 */
package com.hz.wzsdk.core.entity.message;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MyPushMessageBean implements Serializable {

    /**
     * Null until setList is called, and total is set on its own, so list.size() and total can
     * differ.
     */
    private List<PushMessageBean> list;
    private int total;

    public List<PushMessageBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<PushMessageBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Not static, so an entry is created through an enclosing MyPushMessageBean, and serializing
     * it also writes that enclosing bean through its hidden reference.
     */
    public class PushMessageBean extends AdAdapterBean implements Serializable {

        /**
         * Most time values here (activeTime, createDate, endTime, failTime, updateTime) are
         * Strings that are only stored, never parsed; createTime is the one long timestamp.
         */
        private String activeTime;
        private String cid;
        private String content;
        private String createDate;
        private long createTime;
        private int createrId;
        private String endTime;
        /**
         * failReason, failTime and fixReason are independent Strings. Setting status does not
         * clear or fill them, and they stay null until set.
         */
        private String failReason;
        private String failTime;
        private String fixReason;
        /**
         * id is an int, whereas cid is a String; the two are stored separately.
         */
        private int id;
        private String imgUrl;
        /**
         * memberLevel is a String, while targetMember is an int.
         */
        private String memberLevel;
        private int msgType;
        /**
         * receiveNum and totalNum are separate counts. Nothing here relates one to the other or
         * ties totalNum to the outer total.
         */
        private int receiveNum;
        private int sevenNum;
        /**
         * status and msgType are plain ints that read 0 when unset and accept any value; no
         * constants here name their cases.
         */
        private int status;
        private int targetMember;
        private String title;
        private int totalNum;
        private String updateTime;

        public String getActiveTime() {
            return activeTime;
        }

        public String getCid() {
            return cid;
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

        public String getEndTime() {
            return endTime;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getFailTime() {
            return failTime;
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

        public String getMemberLevel() {
            return memberLevel;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getReceiveNum() {
            return receiveNum;
        }

        public int getSevenNum() {
            return sevenNum;
        }

        public int getStatus() {
            return status;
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

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public void setCid(String cid) {
            this.cid = cid;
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

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setFailTime(String failTime) {
            this.failTime = failTime;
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

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setReceiveNum(int receiveNum) {
            this.receiveNum = receiveNum;
        }

        public void setSevenNum(int sevenNum) {
            this.sevenNum = sevenNum;
        }

        public void setStatus(int status) {
            this.status = status;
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
