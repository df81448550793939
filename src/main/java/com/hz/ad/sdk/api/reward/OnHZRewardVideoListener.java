/*
 * Callbacks for a rewarded video across load, display, click, playback completion or error, close
 * and reward. Unlike the full-screen listener, it has no start, end or skip callback, and the
 * reward arrives through onReward with a long value.
 */
package com.hz.ad.sdk.api.reward;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 激励视频广告展示监听器
 */
public interface OnHZRewardVideoListener {

    /**
     * 请求成功
     */
    void onRewardVideoLoaded();

    void onRewardVideoLoadFailed(HZAdError error);

    /**
     * 广告开始展示
     */
    void onRewardVideoShown(HZAdInfo adInfo);

    /**
     * 广告显示失败
     */
    void onRewardVideoShowFailed(HZAdError error);

    /**
     * 广告被点击时调用
     */
    void onRewardVideoClicked();

    /**
     * 广告播放完成
     */
    void onRewardVideoPlayComplete();

    /**
     * 广告播放错误时调用
     */
    void onRewardVideoPlayError();

    /**
     * 广告被关闭时调用
     *
     * @param isCompleteShow 游戏层播放完成时间
     */
    void onRewardVideoClosed(long isCompleteShow);

    /**
     * 奖励回调接口。
     *
     * @param isEffectiveShow 游戏层展示时间
     */
    void onReward(long isEffectiveShow);
}
