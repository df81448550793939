/*
 * Holds shared string and int constants for the SDK: config file names, analysis type codes,
 * request keys, and groups of keys for ad extras, ad space types, ad source types, preference
 * names and stat nodes. The nested interfaces serve only as namespaces. Their fields are
 * implicitly public static final, so each is read as Constant.AdSpaceType.X and so on.
 */
package com.hz.ad.sdk;

public class Constant {
    /**
     * Bare file names with no directory part, one per config area.
     */
    public static final String FILE_CONFIG = "hz_config.json";
    public static final String FILE_CONFIG_ANALYSIS = "hz_analysis.json";
    public static final String FILE_CONFIG_ADVERTISING = "hz_ad_serving.json";
    public static final String FILE_CONFIG_AD = "hz_ad.json";
    public static final String FILE_CONFIG_PUSH = "hz_push.json";
    public static final String FILE_CONFIG_COMMON = "hz_commoncfg.json";
    public static final String FILE_CONFIG_MERGE = "hz_strategy.json";


    /**
     * Analysis type codes run from 1 to 4 with no gaps. They are plain ints, so nothing here
     * checks that a value is in range.
     */
    public static final int HZ_ANALYSIS_TYPE_BIZ = 1;
    public static final int HZ_ANALYSIS_TYPE_PRODUCT = 2;
    public static final int HZ_ANALYSIS_TYPE_CUSTOM = 3;
    public static final int HZ_ANALYSIS_TYPE_SDK = 4;


    /**
     * These are compile-time constant strings, so the compiler inlines them into the classes that
     * use them, and changing one requires rebuilding those classes.
     */
    public static final String HTTP_ASE_KEY = "YOUR_HTTP_ASE_KEY";

    public static final String HTTP_KEY_SDK_ACTION_EVENT = "YOUR_HTTP_KEY_SDK_ACTION_EVENT";

    public static final String HTTP_KEY_BANNER = "YOUR_HTTP_KEY_BANNER";
    public static final String HTTP_KEY_FULL_VIDEO = "YOUR_HTTP_KEY_FULL_VIDEO";
    public static final String HTTP_KEY_INTERSTITIAL = "YOUR_HTTP_KEY_INTERSTITIAL";
    public static final String HTTP_KEY_NATIVE_EXPRESS = "YOUR_HTTP_KEY_NATIVE_EXPRESS";
    public static final String HTTP_KEY_REWARD_VIDEO = "YOUR_HTTP_KEY_REWARD_VIDEO";
    public static final String HTTP_KEY_SHARE = "YOUR_HTTP_KEY_SHARE";
    public static final String HTTP_KEY_SPLASH = "YOUR_HTTP_KEY_SPLASH";


    /**
     * Keys for local extra values: ad width, ad height and the number of ads to request.
     */
    public interface AdLocalExtraKey {
        String AD_WIDTH = "ad_width";
        String AD_HEIGHT = "ad_height";
        String AD_REQUEST_NUM = "request_num";
    }

    /**
     * Space type tags. HzDrawAd passes AD_SPACE_TYPE_DRAW_VIDEO to its source wrapper, so changing
     * that value changes the tag the wrapper carries.
     */
    public interface AdSpaceType {
        String AD_SPACE_TYPE_SPLASH = "splash";
        String AD_SPACE_TYPE_NATIVE_EXPRESS = "nativeExpress";
        String AD_SPACE_TYPE_INTERSTITIAL = "interstitial";
        String AD_SPACE_TYPE_REWARDED_VIDEO = "rewardedVideo";
        String AD_SPACE_TYPE_CUSTOM_REWARDED_VIDEO = "customRewardedVideo";
        String AD_SPACE_TYPE_NOVEL_VIDEO = "novelVideo";
        String AD_SPACE_TYPE_BANNER = "banner";
        String AD_SPACE_TYPE_DRAW_VIDEO = "drawvideo";
        String AD_SPACE_TYPE_FULL_VIDEO = "fullVideo";
    }

    /**
     * Short string identifiers for ad sources, one per network SDK type.
     */
    public interface AdSourceType {
        String NETWORK_SDK_TYPE_KS = "ks";
        String NETWORK_SDK_TYPE_TT = "tt";
        String NETWORK_SDK_TYPE_GDT = "gdt";
        String NETWORK_SDK_TYPE_BD = "bd";
        String NETWORK_SDK_TYPE_SIGMOB = "sigmob";

    }

    public interface SharePrefenece {
        String HZ_AD_CONFIG = "HZ_AD_CONFIG";
        String HZ_AD_BASE_CONFIG = "HZ_AD_BASE_CONFIG";
        /**
         * An alias: it has the same value as HZ_AD_BASE_CONFIG, so anything keyed by either name
         * uses the same string and cannot be told apart.
         */
        String HZ_AD_RECORED = HZ_AD_BASE_CONFIG;

        String SP_NAME_APP_STRATEGY = "SP_APP_STRATEGY";
        String SP_NAME_PLACE_AD = "SP_NAME_PLACE_AD";
        String SP_PARAMETER_KEY_PLAT_UID = "plat_uid";
    }


    /**
     * Names of ad lifecycle stat nodes, covering request, load success or failure, show, click,
     * close, reward, play end or error, and skip.
     */
    public interface AdStatNode {
        String AD_STAT_NODE_REQUEST = "HZ_AD_STAT_NODE_REQUEST";
        String HZ_AD_STAT_NODE_LOAD_SUCCESS = "HZ_AD_STAT_NODE_LOAD_SUCCESS";
        String HZ_AD_STAT_NODE_LOAD_FAIL = "HZ_AD_STAT_NODE_LOAD_FAIL";
        String HZ_AD_STAT_NODE_SHOW = "HZ_AD_STAT_NODE_SHOW";
        String HZ_AD_STAT_NODE_CLOSE = "HZ_AD_STAT_NODE_CLOSE";
        String HZ_AD_STAT_NODE_CLICK = "HZ_AD_STAT_NODE_CLICK";
        String HZ_AD_STAT_NODE_PLAY_REWARD = "HZ_AD_STAT_NODE_PLAY_REWARD";
        String HZ_AD_STAT_NODE_PLAY_ERROR = "HZ_AD_STAT_NODE_PLAY_ERROR";
        String HZ_AD_STAT_NODE_PLAY_END = "HZ_AD_STAT_NODE_PLAY_END";
        String HZ_AD_STAT_NODE_SKIP = "HZ_AD_STAT_NODE_SKIP";
    }


}
