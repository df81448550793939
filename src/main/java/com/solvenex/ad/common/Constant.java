/*
 * Shared ad constants: ad space type names whose values are built once at class initialization by
 * StringDecoder.decode, numeric codes for ad statistics events, and numeric feed kinds that decide
 * how a feed ad is laid out and tracked.
 */
package com.solvenex.ad.common;

import androidx.annotation.Keep;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;

@Keep
public class Constant {

    public static final String AD_SP = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * String constants used as ad space type labels; each value comes from StringDecoder.decode.
     */
    public interface AdSpaceType {
        String AD_SPACE_TYPE_BANNER = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String AD_SPACE_TYPE_INTERSTITIAL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String AD_SPACE_TYPE_SPLASH = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String AD_SPACE_TYPE_REWARDED_VIDEO = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String AD_SPACE_TYPE_FULL_VIDEO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String AD_SPACE_TYPE_NATIVE_EXPRESS = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String AD_SPACE_TYPE_DRAW_VIDEO = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String AD_SPACE_TYPE_PATCH_VIDEO = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Event codes from 1 to 7, each distinct, so one int field can tell one event from another.
     */
    public interface AdActionType {
        int HZ_AD_STAT_NODE_SHOW = 1; //信息流广告-展示
        int HZ_AD_STAT_NODE_CLICK = 2; //信息流广告- 点击
        int HZ_AD_STAT_NODE_SKIP = 3; //闪屏跳过
        int HZ_AD_STAT_NODE_PLAY_REWARD = 4;//激励视频-观看完成
        int HZ_AD_STAT_NODE_PLAY_FINISH = 5; //视频-观看完成
        int HZ_AD_STAT_NODE_CLOSE = 6; //广告-关闭
        int HZ_AD_STAT_NODE_PLAY_ERROR = 7; //视频播放失败
    }

    /**
     * Feed kind passed to SHNFeedAd: FEED_DRAW makes the view fill the screen height, and
     * FEED_DRAW or FEED_PATCH pick their own impression key prefix; any other value is handled
     * like FEED_NATIVE.
     */
    public interface AdFeedType {
        int FEED_NATIVE = 0;
        int FEED_DRAW = 1;
        int FEED_PATCH = 2;
    }
}
