/*
 * Callbacks for a full-screen video ad across load, playback start and end, display, click, close,
 * reward check and skip. The close and reward callbacks each pass a long value, named the same as
 * the matching values in the rewarded video listener.
 */
package com.hz.ad.sdk.api.full;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 全屏视频广告展示监听器
 */
public interface OnHZFullVideoListener {

    /**
     * 请求成功
     */
    void onFullVideoLoaded();

    /**
     * 加载失败
     */
    void onFullVideoLoadFailed(HZAdError error);

    /**
     * 广告播放开始
     */
    void onFullVideoStart();

    /**
     * 广告播放结束
     */
    void onFullVideoEnd();

    /**
     * 广告播放错误时调用
     */
    void onFullVideoError();

    /**
     * 广告开始展示
     */
    void onFullVideoShown(HZAdInfo adInfo);

    /**
     * 广告显示失败
     */
    void onFullVideoShowFailed(HZAdError error);

    /**
     * 广告被点击时调用
     */
    void onFullVideoClicked();

    /**
     * 广告被关闭时调用
     */
    void onFullVideoClosed(long isCompleteShow);

    /**
     * 奖励校验，奖励回调接口。
     */
    void onFullVideoRewardVerify(long isEffectiveShow);

    /**
     * Skip is reported through its own callback, separate from close, and passes no value.
     */
    void onFullVideoSkip();
}
