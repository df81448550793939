/*
 * Holds shared string keys that name fields in ad callback and stat data, integer codes for
 * ad-space types, and static load timestamps. Nothing here has behavior.
 */
package com.hz.ad.sdk.utils;

public class AdCallbackUtils {
    /**
     * Mutable static load timestamps, one per ad format plus an extra info-flow loaded time. They
     * all start at 0, and no method in this class sets them, so they hold whatever any caller last
     * wrote and are shared by every user of the class.
     */
    public static long loadBannerTime = 0;
    public static long loadInterstitialTime = 0;
    public static long loadFullVideoTime = 0;
    public static long loadRewardVideoTime = 0;
    public static long loadSplashTime = 0;
    public static long loadInfoFlowTime = 0;
    public static long infoFlowLoadedTime = 0;

    //广告类型
    public static final String AD_TYPE = "adType";
    //聚合的adProviderId对应的key
    public static final String AD_PROVIDER_KEY = "adProviderKey";
    //支持bidding的广告平台名称
    public static final String AD_ATN = "atn";
    //广告价格类型
    public static final String AD_BIDDING_TYPE = "biddingType";
    //广告位id
    public static final String AD_PLACE_ID = "placeId";
    //广告的uuid
    public static final String AD_HZ_UUID = "uuid";
    //自定义规则
    public static final String AD_CUSTOM_RULE = "customRule";
    //聚合的requestId
    public static final String AD_REQUEST_ID = "requestId";
    //报价结果
    public static final String AD_BID_RESULT = "bidResult";
    //设置广告类型
    public static final String AD_SOURCEAD_TYPE = "adSourceAdType";
    //广告源ID
    public static final String AD_SOURCE_ID = "adSourceId";
    //放弃广告平台列表
    public static final String AD_LIMIT_AD_PROVIDER = "limitAdProvider";
    //控制直接显示的广告平台
    public static final String AD_LIMIT_AD_SHOW_PROVIDER = "limitAdShowProvider";
    //分层ID
    public static final String AD_SEGMENTLD = "segmentld";
    //广告加密ECPM信息
    public static final String AD_ENC_ECPM_INFO = "encEcpmInfo";
    //三方请求id
    public static final String AD_NETWORK_REQUEST_ID = "networkRequestId";
    //三方广告源广告类型
    public static final String AD_NETWORK_TYPE = "networkType";
    //三方广告源广告密钥
    public static final String AD_SECRET_ID = "secretId";
    //价格类型
    public static final String AD_PRICE_TYPE = "priceType";
    //广告位id
    public static final String AD_SPACE_ID = "adSpaceId";
    /**
     * 错误码
     */
    public static final String AD_ERROR_CODE = "code";
    /**
     * These are further keys in the error group begun by AD_ERROR_CODE, followed by the ecpm and
     * errorJson keys.
     */
    public static final String AD_ERROR_DESC = "desc";
    public static final String AD_ERROR_PLATFORM_CODE = "platformCode";
    public static final String AD_ERROR_PLATFORM_MSG = "platformMSG";
    public static final String AD_ECPM = "ecpm";
    public static final String ERRORJSON = "errorJson";

    /**
     * These are keys for the timestamp, transId, adp and cachesAdCount entries, kept apart from
     * the error group.
     */
    public static final String AD_TIME_STAMP = "timestamp";
    public static final String AD_TRANS_ID = "transId";
    public static final String AD_ADP = "adp";
    public static final String AD_CACHES_AD_COUNT = "cachesAdCount";

    public static final String AD_TOGETHER = "adTogether";

    /**
     * 广告位类型
     */
    public static final int AD_SPACE_TYPE_REWARDED_VIDEO = 1; //激励视频
    /**
     * Ad-space codes 2 to 8 continue from the rewarded-video code 1. Codes 1 to 7 equal the index
     * of the matching HZAdType constant (FULL_VIDEO is 2, DRAW is 7). Patch video's 8 has no
     * HZAdType counterpart, and HZAdType's NOVEL code 11 has none here.
     */
    public static final int AD_SPACE_TYPE_FULL_VIDEO = 2; //插全屏视频
    public static final int AD_SPACE_TYPE_SPLASH = 3; //开屏广告
    public static final int AD_SPACE_TYPE_BANNER = 4; //Banner广告
    public static final int AD_SPACE_TYPE_INTERSTITIAL = 5;//插屏广告
    public static final int AD_SPACE_TYPE_NATIVE_EXPRESS = 6; //信息流广告
    public static final int AD_SPACE_TYPE_DRAW_VIDEO = 7;   // draw视频广告
    public static final int AD_SPACE_TYPE_PATCH_VIDEO = 8;   // 贴片视频广告

    /**
     * 广告的唯一id
     */
    public static final String AD_SHOW_ID = "adShowId";
}
