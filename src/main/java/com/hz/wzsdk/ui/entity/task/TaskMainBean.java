/*
 * Holds one task record as a mutable Serializable object made of scalar fields and three lists of
 * nested static beans, with no logic beyond storing and returning values. Callers fill it through
 * setters and read it back through getters. No field depends on another, so the calls can come in
 * any order and a field never set keeps its Java default. Most amounts are kept as Strings, and
 * maxRewardAmount alone is a double.
 */
package com.hz.wzsdk.ui.entity.task;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that number, and streams written with the old shape then fail to read.
 * No constructor is declared either, so the implicit no-argument one leaves every field at its
 * default.
 */
public class TaskMainBean implements Serializable {

    /**
     * Amount fields like this one are Strings, so any sum or comparison needs the caller to parse
     * them. An unset amount is null, not "0".
     */
    private String alreadyGetAmount;
    private String availableAmount;
    private String basePrice;
    private String cultivationDesc;
    /**
     * Int fields such as this one are 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int cultivationType;
    private String desc;
    private String iconPath;
    /**
     * Fields with an is prefix are ints rather than booleans, and no setter checks their range, so
     * any int passed in is kept as given.
     */
    private int isRequestReward;
    /**
     * This is the only amount held as a double. Being binary floating point, a value like 0.1 is
     * stored approximately, while the String amounts keep their text exactly.
     */
    private double maxRewardAmount;
    private String reward;
    private int taskId;
    private int taskStepId;
    private String title;
    /**
     * This field is separate from desc and from TaskCommonCfgListBean.taskDesc, so setting one
     * leaves the others unchanged.
     */
    private String taskDesc;
    private String toDayRewardAmount;
    /**
     * The three list fields are null until set. A null list and an empty list are each kept as
     * given, so readers must handle both cases.
     */
    private List<FuncListBean> funcList;
    private List<TaskConditionListBean> taskConditionList;
    private String taskLimitDesc;
    private String rewardUpAmount;
    private int upgradeStep;
    private int runningStep;
    private int isUpgraded;
    private int subTaskNum;
    private String tipDesc;
    private int behaviorType;
    /**
     * The field is spelled compelteStyle, and its accessors use the same spelling. They appear
     * after getIsProvidersLimit, not beside behaviorType.
     */
    private int compelteStyle;
    private int appType;
    private String appPackageName;
    private int isShowGiveUp;
    private String giveUpOpenReward;
    private int appId;
    private String appName;
    private int appTaskNum;
    private int validTimeType;
    private int isRecApp;
    private int isEcpmTaskLimit;
    private String returnRewardRequire;
    private int isHighVersionTask;
    private String taskBurialTips;
    private int isProvidersLimit;
    /**
     * Its elements are TaskCommonCfgListBean objects, which also carry whatever fields
     * AdAdapterBean declares.
     */
    private List<TaskCommonCfgListBean> taskCommonCfgList;
    private String burialRelieveTime;
    private int isOpenTaskButton;
    private int isReturnUserPopUp;
    private String returnUserReward;


    public String getAlreadyGetAmount() {
        return alreadyGetAmount;
    }

    public void setAlreadyGetAmount(String alreadyGetAmount) {
        this.alreadyGetAmount = alreadyGetAmount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getCultivationDesc() {
        return cultivationDesc;
    }

    public void setCultivationDesc(String cultivationDesc) {
        this.cultivationDesc = cultivationDesc;
    }

    public int getCultivationType() {
        return cultivationType;
    }

    public void setCultivationType(int cultivationType) {
        this.cultivationType = cultivationType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getIsRequestReward() {
        return isRequestReward;
    }

    public void setIsRequestReward(int isRequestReward) {
        this.isRequestReward = isRequestReward;
    }

    /**
     * Returns the double as stored. It can be NaN or infinite if such a value was set, because
     * nothing filters it.
     */
    public double getMaxRewardAmount() {
        return maxRewardAmount;
    }

    /**
     * Accepts any double, including negatives, NaN and infinities. Nothing is clamped or rounded.
     */
    public void setMaxRewardAmount(double maxRewardAmount) {
        this.maxRewardAmount = maxRewardAmount;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * No range or uniqueness check is made, so two beans can carry the same taskId.
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskStepId() {
        return taskStepId;
    }

    public void setTaskStepId(int taskStepId) {
        this.taskStepId = taskStepId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getToDayRewardAmount() {
        return toDayRewardAmount;
    }

    public void setToDayRewardAmount(String toDayRewardAmount) {
        this.toDayRewardAmount = toDayRewardAmount;
    }

    /**
     * Returns the same List object the bean holds, with no copy, so a caller that adds or removes
     * elements changes this bean's contents.
     */
    public List<FuncListBean> getFuncList() {
        return funcList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getFuncList.
     */
    public void setFuncList(List<FuncListBean> funcList) {
        this.funcList = funcList;
    }

    public List<TaskConditionListBean> getTaskConditionList() {
        return taskConditionList;
    }

    /**
     * Same reference sharing as setFuncList. Passing null clears the field back to its unset
     * state.
     */
    public void setTaskConditionList(List<TaskConditionListBean> taskConditionList) {
        this.taskConditionList = taskConditionList;
    }

    public String getTaskLimitDesc() {
        return taskLimitDesc;
    }

    public void setTaskLimitDesc(String taskLimitDesc) {
        this.taskLimitDesc = taskLimitDesc;
    }

    public String getRewardUpAmount() {
        return rewardUpAmount;
    }

    public void setRewardUpAmount(String rewardUpAmount) {
        this.rewardUpAmount = rewardUpAmount;
    }

    public int getUpgradeStep() {
        return upgradeStep;
    }

    public void setUpgradeStep(int upgradeStep) {
        this.upgradeStep = upgradeStep;
    }

    public int getRunningStep() {
        return runningStep;
    }

    public void setRunningStep(int runningStep) {
        this.runningStep = runningStep;
    }

    public int getIsUpgraded() {
        return isUpgraded;
    }

    public void setIsUpgraded(int isUpgraded) {
        this.isUpgraded = isUpgraded;
    }

    public int getSubTaskNum() {
        return subTaskNum;
    }

    public void setSubTaskNum(int subTaskNum) {
        this.subTaskNum = subTaskNum;
    }

    public String getTipDesc() {
        return tipDesc;
    }

    public void setTipDesc(String tipDesc) {
        this.tipDesc = tipDesc;
    }

    public int getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /**
     * Stores the String without trimming or checking its format. An empty string and null are kept
     * as distinct values.
     */
    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public int getIsShowGiveUp() {
        return isShowGiveUp;
    }

    public void setIsShowGiveUp(int isShowGiveUp) {
        this.isShowGiveUp = isShowGiveUp;
    }

    public String getGiveUpOpenReward() {
        return giveUpOpenReward;
    }

    public void setGiveUpOpenReward(String giveUpOpenReward) {
        this.giveUpOpenReward = giveUpOpenReward;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppTaskNum() {
        return appTaskNum;
    }

    public void setAppTaskNum(int appTaskNum) {
        this.appTaskNum = appTaskNum;
    }

    public int getValidTimeType() {
        return validTimeType;
    }

    public void setValidTimeType(int validTimeType) {
        this.validTimeType = validTimeType;
    }

    public int getIsRecApp() {
        return isRecApp;
    }

    public void setIsRecApp(int isRecApp) {
        this.isRecApp = isRecApp;
    }

    public int getIsEcpmTaskLimit() {
        return isEcpmTaskLimit;
    }

    public void setIsEcpmTaskLimit(int isEcpmTaskLimit) {
        this.isEcpmTaskLimit = isEcpmTaskLimit;
    }

    public String getReturnRewardRequire() {
        return returnRewardRequire;
    }

    public void setReturnRewardRequire(String returnRewardRequire) {
        this.returnRewardRequire = returnRewardRequire;
    }

    public int getIsHighVersionTask() {
        return isHighVersionTask;
    }

    public void setIsHighVersionTask(int isHighVersionTask) {
        this.isHighVersionTask = isHighVersionTask;
    }

    public String getTaskBurialTips() {
        return taskBurialTips;
    }

    public void setTaskBurialTips(String taskBurialTips) {
        this.taskBurialTips = taskBurialTips;
    }

    public int getIsProvidersLimit() {
        return isProvidersLimit;
    }

    public void setIsProvidersLimit(int isProvidersLimit) {
        this.isProvidersLimit = isProvidersLimit;
    }

    public int getCompelteStyle() {
        return compelteStyle;
    }

    public void setCompelteStyle(int compelteStyle) {
        this.compelteStyle = compelteStyle;
    }

    /**
     * Returns the held list itself, so changes to its elements or membership affect this bean
     * directly.
     */
    public List<TaskCommonCfgListBean> getTaskCommonCfgList() {
        return taskCommonCfgList;
    }

    /**
     * Keeps the given reference, so the bean and the caller share one list from then on.
     */
    public void setTaskCommonCfgList(List<TaskCommonCfgListBean> taskCommonCfgList) {
        this.taskCommonCfgList = taskCommonCfgList;
    }

    public String getBurialRelieveTime() {
        return burialRelieveTime;
    }

    public void setBurialRelieveTime(String burialRelieveTime) {
        this.burialRelieveTime = burialRelieveTime;
    }

    public int getIsOpenTaskButton() {
        return isOpenTaskButton;
    }

    public void setIsOpenTaskButton(int isOpenTaskButton) {
        this.isOpenTaskButton = isOpenTaskButton;
    }

    public int getIsReturnUserPopUp() {
        return isReturnUserPopUp;
    }

    /**
     * Like the other int flags, any value is accepted, and 0 is both the default and a value that
     * can be set.
     */
    public void setIsReturnUserPopUp(int isReturnUserPopUp) {
        this.isReturnUserPopUp = isReturnUserPopUp;
    }

    public String getReturnUserReward() {
        return returnUserReward;
    }

    /**
     * Last of the outer setters. Like the rest, it only assigns the field, with no null check and
     * no effect on other fields.
     */
    public void setReturnUserReward(String returnUserReward) {
        this.returnUserReward = returnUserReward;
    }

    /**
     * Declared static so that an instance needs no enclosing TaskMainBean and can be created and
     * serialized on its own. A non-static inner class would hold a hidden reference to the outer
     * object and pull that object into serialization.
     */
    public static class FuncListBean implements Serializable {

        private String funcOpt;
        private String funcParam;
        private int funcType;
        /**
         * This id belongs to the list element and is independent of the outer taskId and
         * taskStepId.
         */
        private int id;
        private String name;

        public String getFuncOpt() {
            return funcOpt;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }

        public int getFuncType() {
            return funcType;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Pairs an int adType with an int watchNum. Both default to 0, so an element created without
     * calling its setters reports a count of 0.
     */
    public static class TaskConditionListBean implements Serializable {

        private int adType;
        private int watchNum;

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getWatchNum() {
            return watchNum;
        }

        public void setWatchNum(int watchNum) {
            // Any int is kept, including negative values, because no check is made.
            this.watchNum = watchNum;
        }
    }

    /**
     * Serialization writes the fields inherited from AdAdapterBean only if that class is itself
     * Serializable. Otherwise they are rebuilt on reading by its no-argument constructor, which
     * must then exist and be accessible.
     */
    public static class TaskCommonCfgListBean extends AdAdapterBean implements Serializable {

        /**
         * This is an int status that is 0 until set, and the class attaches no meaning to any
         * particular value.
         */
        private int btnStatus;
        /**
         * This field is separate from the outer TaskMainBean.taskDesc and is set per list element.
         */
        private String taskDesc;
        private String taskIcon;
        private String taskTitle;

        public int getBtnStatus() {
            return btnStatus;
        }

        public void setBtnStatus(int btnStatus) {
            this.btnStatus = btnStatus;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        /**
         * Like every setter in these beans, it stores the value without trimming, null checks or
         * change notification.
         */
        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }
    }
}
