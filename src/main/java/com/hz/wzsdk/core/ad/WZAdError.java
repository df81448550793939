/*
 * Describes an ad error as an SDK code and message, plus an optional code and message from the ad
 * network. Static instances cover SDK-side failures and voice-ad errors. getErrorByCode maps the
 * voice-ad codes back to those shared instances. Instances are Serializable and mutable through
 * their setters.
 */
package com.hz.wzsdk.core.ad;

import java.io.Serializable;

public class WZAdError implements Serializable {

    /**
     * These constants are shared and non-final, so a setter called on one changes it for every
     * holder.
     */
    public static WZAdError AD_OBJECT_IS_INVALID = new WZAdError("10001", "ad object is invalid", "", "");
    public static WZAdError AD_LOAD_TIMEOUT = new WZAdError("10002", "ad load timeout", "", "");
    public static WZAdError ACTIVITY_IS_INVALID = new WZAdError("10005", "activity is invalid", "", "");
    public static WZAdError AD_NOT_LOADED = new WZAdError("10003", "ad not loaded", "", "");
    public static WZAdError AD_LIST_IS_EMPTY = new WZAdError("10004", "ad list is null or empty", "", "");

    //--语音广告返回的错误--------------------------------------------------------------
    public static WZAdError VOICE_AD_NETWORK_ERROR = new WZAdError("2001", "网络相关错误", "", "");
    public static WZAdError VOICE_AD_NOT_RECOGNIZED = new WZAdError("7001", "用户朗读时未识别到声音", "", "");
    public static WZAdError VOICE_AD_PASS_ERROR = new WZAdError("9001", "用户朗读成功，但口令不正确", "", "");
    public static WZAdError VOICE_AD_DATA_ERROR = new WZAdError("50001", "数据异常", "", "");
    public static WZAdError VOICE_AD_COUNT_NOT_MATCH = new WZAdError("20001", "展示次数和加载次数不匹配", "", "");

    private String errorCode;
    private String errorMsg;

    public String platformCode;
    public String platformMSG;

    /**
     * The five voice-ad codes return their shared instance. Any other code builds a new error with
     * an empty message and null platform fields; for example, "123" gives code 123 and message "".
     * A null errorCode throws NullPointerException from the string switch.
     */
    public static WZAdError getErrorByCode(String errorCode) {
        switch (errorCode) {
            case "2001":
                return VOICE_AD_NETWORK_ERROR;
            case "7001":
                return VOICE_AD_NOT_RECOGNIZED;
            case "9001":
                return VOICE_AD_PASS_ERROR;
            case "50001":
                return VOICE_AD_DATA_ERROR;
            case "20001":
                return VOICE_AD_COUNT_NOT_MATCH;
            default:
                return new WZAdError(errorCode, "");
        }
    }

    /**
     * Leaves platformCode and platformMSG null.
     */
    public WZAdError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public WZAdError(String errorCode, String errorMsg, String platformCode, String platformMSG) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    /**
     * Prints nothing; it only returns one line joining all four fields, e.g. code:[ 10002 ]desc:[
     * ad load timeout ] followed by the two platform fields.
     */
    public String printStackTrace() {
        return "code:[ " + errorCode + " ]"
                + "desc:[ " + errorMsg + " ]"
                + "platformCode:[ " + platformCode + " ]"
                + "platformMSG:[ " + platformMSG + " ]";
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformMSG(String platformMSG) {
        this.platformMSG = platformMSG;
    }
}
