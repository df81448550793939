/*
 * Holds a list of fan records, each a FansListBean with avatar, level, member and nickname data,
 * exposed through plain getters and setters that store and return values unchanged. The outer
 * object only wraps the list; every per-record value lives in the inner class, which also inherits
 * from AdAdapterBean. No method validates, copies or computes anything, so callers get back
 * exactly what was set, including null.
 */
package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MultiFissionFansBean implements Serializable {

    /**
     * Null until setList is called; getList returns this same reference, so changes made through
     * it are seen by every holder of this bean.
     */
    private List<FansListBean> list;

    public List<FansListBean> getList() {
        return list;
    }

    public void setList(List<FansListBean> list) {
        this.list = list;
    }

    /**
     * Declared without static, so each FansListBean is tied to an enclosing MultiFissionFansBean
     * instance and must be created through one, as in outer.new FansListBean().
     */
    public class FansListBean extends AdAdapterBean {

        private String avatar;

        private int devId;

        private int fansNum;

        private String identityAvatar;

        /**
         * Kept as an int rather than a boolean, so whatever number is set is stored and returned
         * as is, and it reads as 0 when never set.
         */
        private int isImUser;

        private int level;

        private String levelName;

        private int memberId;

        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public int getDevId() {
            return devId;
        }

        public int getFansNum() {
            return fansNum;
        }

        public String getIdentityAvatar() {
            return identityAvatar;
        }

        public int getIsImUser() {
            return isImUser;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDevId(int devId) {
            this.devId = devId;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setIdentityAvatar(String identityAvatar) {
            this.identityAvatar = identityAvatar;
        }

        public void setIsImUser(int isImUser) {
            this.isImUser = isImUser;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

    }

}
