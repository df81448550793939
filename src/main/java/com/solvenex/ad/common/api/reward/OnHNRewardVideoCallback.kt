/*
 * Receives rewarded video events from load and playback start through reward, click, completion,
 * play error, skip and close; apart from loaded and start, every event passes a map.
 */
package com.solvenex.ad.common.api.reward

import androidx.annotation.Keep

@Keep
interface OnHNRewardVideoCallback {

    /**
     * 视频加载完成
     */
    fun onRewardVideoLoaded()

    /***
     * 加载失败*/
    fun onRewardVideoLoadFailed(error: MutableMap<String, Any>)

    /**
     * Of all the events here, only this one passes both a Boolean and a map, so a handler gets the
     * flag and the data together in one call.
     */
    fun onRewardVideo(isVerify:Boolean,map:MutableMap<String, Any>)

    /**
     * 播放开始
     */
    fun onRewardStart(isPreLoad: Boolean)

    /**
     * 视频展示成功
     */
    fun onRewardVideoShown(adInfo: MutableMap<String, Any>)

    /***
     * 视频或播放失败*/
    fun onRewardVideoShowFailed(error: MutableMap<String, Any>)

    /***
     * 视频播放点击*/
    fun onRewardVideoClicked(adInfo: MutableMap<String, Any>)

    /***
     * 视频播放完成*/
    fun onRewardVideoPlayComplete(adInfo: MutableMap<String, Any>)

    /***
     * 视频播放失败*/
    fun onRewardVideoPlayError(adInfo: MutableMap<String, Any>)

    /***
     * 视频关闭*/
    fun onRewardVideoClosed(adInfo: MutableMap<String, Any>){}

    /***
     * 视频跳过*/
    fun onRewardSkip(adInfo: MutableMap<String, Any>)

}
