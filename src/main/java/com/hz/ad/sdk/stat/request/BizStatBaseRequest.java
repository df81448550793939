/*
 * Shared base for business statistics uploads built from AdBizInfo sets. getParams gathers the
 * common plain and encrypted parameters, asks the subclass's getJSONArray to turn the set into a
 * "stats" array, serializes the encrypted-side map to JSON, logs it with the time taken, and
 * stores the encrypted string as "data". getAdType gives subclasses one mapping from ad type names
 * to the numeric codes sent to the server.
 */
package com.hz.ad.sdk.stat.request;

import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BizStatBaseRequest extends BaseRequest {
    //广告类型
    private static final int AD_SPACE_TYPE_REWARDED_VIDEO = 1; // 激励视频
    private static final int AD_SPACE_TYPE_FULL_VIDEO = 2; // 全屏视频
    private static final int AD_SPACE_TYPE_SPLASH = 3; // 开屏
    private static final int AD_SPACE_TYPE_BANNER = 4; // Banner
    private static final int AD_SPACE_TYPE_INTERSTITIAL = 5; // 插屏
    private static final int AD_SPACE_TYPE_NATIVE_EXPRESS = 6; // 信息流模板
    private static final int AD_SPACE_TYPE_DRAW_VIDEO = 7; // drawVideo广告
    private static final int AD_SPACE_TYPE_CUSTOM_REWARDED_VIDEO = 8; // 自渲染激励视频
    private static final int AD_SPACE_TYPE_NOVEL_VIDEO = 11; // novelVideo

    /**
     * JSON key names kept public so subclasses and other callers use the same spelling for stat
     * fields.
     */
    public static final String AD_STAT_AD_TYPE = "adType";
    public static final String AD_STAT_ADP = "adp";
    public static final String AD_STAT_NODE_CLICK = "clickNum";
    public static final String AD_STAT_NODE_PLAY_REWARD = "rewardPlayNum";
    public static final String AD_STAT_NODE_PLAY_END = "finishPlayNum";
    public static final String AD_STAT_NODE_LOAD_FAIL = "loadAdFailNum";
    public static final String AD_STAT_NODE_LOAD_SUCCESS = "loadAdSucNum";
    public static final String AD_STAT_NODE_REQUEST = "requestNum ";
    public static final String AD_STAT_NODE_SHOW = "showNum";
    public static final String AD_STAT_NODE_SKIP = "skipNum";
    public static final String AD_STAT_NODE_CLOSE = "closeNum";

    public static final String AD_STAT_ADP_ID = "adpId";

    public static final String AD_STAT_PLACE_ID = "placeId";

    /**
     * Held for the lifetime of the request; getParams passes it to getJSONArray only when it is
     * non-null and non-empty.
     */
    private final JSet<AdBizInfo> adBizInfoSet;

    public BizStatBaseRequest(JSet<AdBizInfo> adBizInfoSet) {
        this.adBizInfoSet = adBizInfoSet;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        // sd marks the start so the debug log can report how many milliseconds building the
        // payload took.
        long sd = System.currentTimeMillis();
        Map<String, Object> params = getCommonParams();
        Map<String, Object> bizMap = getCommonEncryptParams();
        // An empty or null set means no "stats" key at all, while the common encrypted parameters
        // are still sent.
        if (adBizInfoSet != null && adBizInfoSet.size() > 0) {
            bizMap.put("stats", getJSONArray(adBizInfoSet));
        }
        JSONObject jsonObject = new JSONObject(bizMap);
        String s = jsonObject.toString();
        LogUtils.d("[stat] ," + getUrl() + " data: " + s + ", time:" + (System.currentTimeMillis() - sd));
        // Only the encrypted string goes into params; the readable JSON appears in the debug log
        // above.
        params.put("data", getEncryptData(s,"YOUR_ENCRYPT_KEY"));
        return params;
    }

    /**
     * Implementations turn each record into one JSON object; the returned array becomes the
     * "stats" value.
     */
    public abstract JSONArray getJSONArray(JSet<AdBizInfo> adBizInfos) throws Throwable;

    /**
     * Matching is exact and case-sensitive: "drawvideo" must be all lower case while
     * "rewardedVideo" is camel case. Unknown names return 0, and a null type throws
     * NullPointerException from the String switch.
     */
    public int getAdType(String type) {
        switch (type) {
            case "rewardedVideo":
                return AD_SPACE_TYPE_REWARDED_VIDEO;
            case "fullVideo":
                return AD_SPACE_TYPE_FULL_VIDEO;
            case "splash":
                return AD_SPACE_TYPE_SPLASH;
            case "banner":
                return AD_SPACE_TYPE_BANNER;
            case "interstitial":
                return AD_SPACE_TYPE_INTERSTITIAL;
            case "nativeExpress":
                return AD_SPACE_TYPE_NATIVE_EXPRESS;
            case "drawvideo":
                return AD_SPACE_TYPE_DRAW_VIDEO;
            case "customRewardedVideo":
                return AD_SPACE_TYPE_CUSTOM_REWARDED_VIDEO;
            case "novelVideo":
                return AD_SPACE_TYPE_NOVEL_VIDEO;
            default:
                break;
        }
        return 0;
    }
}
