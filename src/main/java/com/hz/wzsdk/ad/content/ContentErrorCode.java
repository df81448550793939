package com.hz.wzsdk.ad.content;

/**
 * Errors a content ad source reports to its load or impression listener.
 */
public enum ContentErrorCode {

    NOT_INSTALL_WECHAT("-101", "未安装微信"),
    AD_IS_NULL("-102", "广告数据为空"),
    AD_PARAMS_ERROR("-103", "广告参数错误");

    private final String code;
    private final String msg;

    ContentErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
