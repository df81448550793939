/*
 * Carries one page of user activity entries. UserDynamicListBean pairs a list of UserDynamicBean
 * items with a total count and satisfies PagingBean through getList. Each item is a Serializable
 * record that extends AdAdapterBean and holds amounts, user details, a message icon and jump
 * settings. The total and the list are set independently, and nothing ties total to the list's
 * size.
 */
package com.hz.wzsdk.core.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class UserDynamicListBean implements Serializable, PagingBean<UserDynamicListBean.UserDynamicBean> {

    /**
     * total is public and long. It is set separately from list and is never compared with its
     * size.
     */
    public long total;
    private List<UserDynamicBean> list;

    /**
     * This is the PagingBean accessor. It returns the stored list reference, which stays null
     * until setList is called.
     */
    @Override
    public List<UserDynamicBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public void setList(List<UserDynamicBean> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * A single activity entry. Its fields are private and can be reached only through its
     * accessors.
     */
    public static class UserDynamicBean extends AdAdapterBean implements Serializable {
        /**
         * amount is a float paired with the text showAmount, and gold is an int paired with
         * showGold. Each pair is stored independently, so updating the number does not refresh its
         * display string.
         */
        private float amount;
        private String time;
        private String title;
        private String content;
        private String avatar;
        private String userId;
        private String userName;
        private int gold, appId;
        private String showAmount;
        private String showGold;

        /**
         * packageName and msgIcon are declared together, and both stay null until their setters
         * run.
         */
        private String packageName, msgIcon;
        private int funcType;

        private String  funcParam;
        private String funcOpt;
        /**
         * groupType and currencyType are int codes that default to 0, and this class gives them no
         * meaning.
         */
        private int groupType;
        private int currencyType; // 货币类型

        public float getAmount() {
            return amount;
        }

        public int getAppId() {
            return appId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public int getFuncType() {
            return funcType;
        }

        public int getGold() {
            return gold;
        }

        public int getGroupType() {
            return groupType;
        }

        public String getMsgIcon() {
            return msgIcon;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public String getShowGold() {
            return showGold;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public void setMsgIcon(String msgIcon) {
            this.msgIcon = msgIcon;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setShowAmount(String showAmount) {
            this.showAmount = showAmount;
        }

        public void setShowGold(String showGold) {
            this.showGold = showGold;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
