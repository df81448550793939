/*
 * Holds a list of users with a total. Each entry is an inner bean of profile fields plus a
 * selection flag, all exposed through plain getters and setters. Entries extend AdAdapterBean, so
 * they fit wherever that type is expected.
 */
package com.hz.wzsdk.core.entity.message;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MessageSelectUserBean implements Serializable {

    /**
     * Null until setList is called; total is stored separately and need not equal the list size.
     */
    private List<MessageSelectUserListBean> list;
    private int total;

    public List<MessageSelectUserListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<MessageSelectUserListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Not static, so creating an entry needs an enclosing MessageSelectUserBean, and serializing
     * one carries that enclosing bean along.
     */
    public class MessageSelectUserListBean extends AdAdapterBean implements Serializable {

        /**
         * amount is a String, so it must be parsed before any arithmetic.
         */
        private String amount;
        private String avatar;
        private int fansNum;
        /**
         * The field is named isSelect, but its accessors are isSelect() and setSelect(), so
         * JavaBeans-style property access sees the name "select" while field access sees
         * "isSelect". It reads false until set.
         */
        private boolean isSelect;
        private String levelIcon;
        private int memberId;
        private String nickName;
        private int pushStatus;

        public String getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
