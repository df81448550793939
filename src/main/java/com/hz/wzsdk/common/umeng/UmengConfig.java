package com.hz.wzsdk.common.umeng;

/**
 * Umeng and share platform keys, parsed from the asset wz_umeng_cfg.json.
 */
public class UmengConfig {
    public String appId;
    public String appSecret;
    public WeChatInfo wechat;
    public QQInfo qq;
    public AlipayInfo alipay;

    public static class WeChatInfo {
        public String appId;
        public String appSecret;
    }

    /**
     * Alipay app id and partner id used for account binding.
     */
    public static class AlipayInfo {
        public String appId;
        public String pid;
    }

    public static class QQInfo {
        public String appId;
        public String appSecret;
    }
}
