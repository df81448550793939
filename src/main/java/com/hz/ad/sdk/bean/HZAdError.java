/*
 * Error value passed to ad callbacks: a code and message, plus an optional platform code, platform
 * message and details. Shared static constants cover SDK errors and voice ad errors, and
 * getErrorByCode maps voice codes onto those constants. The constants are public, static and
 * mutable, so calling a setter on one changes it for every holder.
 */
package com.hz.ad.sdk.bean;

public class HZAdError {

    public static HZAdError AD_OBJECT_IS_INVALID = new HZAdError("10001", "ad object is invalid","","");

    public static HZAdError AD_LOAD_TIMEOUT = new HZAdError("10002", "ad load timeout","","");

    public static HZAdError ACTIVITY_IS_INVALID = new HZAdError("10005", "activity is invalid","","");

    public static HZAdError AD_NOT_LOADED = new HZAdError("10003", "ad not loaded","","");

    public static HZAdError AD_LIST_IS_EMPTY = new HZAdError("10004", "ad list is null or empty","","");

    public static HZAdError VOICE_AD_NETWORK_ERROR = new HZAdError("2001", "网络相关错误","","");

    public static HZAdError VOICE_AD_NOT_RECOGNIZED = new HZAdError("7001", "用户朗读时未识别到声音","","");

    public static HZAdError VOICE_AD_PASS_ERROR = new HZAdError("9001", "用户朗读成功，但口令不正确","","");

    public static HZAdError VOICE_AD_DATA_ERROR = new HZAdError("50001", "数据异常","","");

    public static HZAdError VOICE_AD_COUNT_NOT_MATCH = new HZAdError("20001", "展示次数和加载次数不匹配","","");

    private String errorCode;

    private String errorMsg;

    public String platformCode;

    public String platformMSG;

    public String platDetails;

    /**
     * Matches on the exact string. "7001" returns the shared VOICE_AD_NOT_RECOGNIZED instance
     * itself. Any other code, including SDK codes such as "10001", gets a new error with that
     * code, an empty message and null platform fields. A null code throws NullPointerException
     * from the string switch.
     */
    public static HZAdError getErrorByCode(String errorCode) {
        switch (errorCode) {
            case "2001":
                return VOICE_AD_NETWORK_ERROR;
            case "7001":
                return VOICE_AD_NOT_RECOGNIZED;
            case "9001":
                return VOICE_AD_PASS_ERROR;
            case "20001":
                return VOICE_AD_COUNT_NOT_MATCH;
            case "50001":
                return VOICE_AD_DATA_ERROR;
            default:
                return new HZAdError(errorCode, "");
        }
    }

    public HZAdError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Accepts any objects and stores them through String.valueOf, so a null argument becomes the
     * text "null". The platform code and platform message stay null.
     */
    public HZAdError(Object errorCode, Object errorMsg, Object platDetails) {
        this.errorCode = String.valueOf(errorCode);
        this.errorMsg = String.valueOf(errorMsg);
        this.platDetails = String.valueOf(platDetails);
    }

    /**
     * Leaves platDetails null, and printStackTrace then prints it as null.
     */
    public HZAdError(String errorCode, String errorMsg, String platformCode, String platformMSG) {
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
     * Returns the formatted text rather than printing it, with no separators between fields. For
     * example, AD_NOT_LOADED gives code:[ 10003 ]desc:[ ad not loaded ]platDetails:[ null
     * ]platformCode:[  ]platformMSG:[  ].
     */
    public String printStackTrace() {
        StringBuilder builder = new StringBuilder();
        builder.append("code:[ ").append(errorCode).append(" ]")
                .append("desc:[ ").append(errorMsg).append(" ]")
                .append("platDetails:[ ").append(platDetails).append(" ]")
                .append("platformCode:[ ").append(platformCode).append(" ]")
                .append("platformMSG:[ ").append(platformMSG).append(" ]");

        return builder.toString();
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
