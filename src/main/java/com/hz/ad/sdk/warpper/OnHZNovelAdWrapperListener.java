/*
 * Sits between the SDK and a caller's novel ad listener. Each callback is passed on to the wrapped
 * listener, if there is one, and is also recorded through HZAdStat under "novelVideo".
 * onNovelAdLoaded captures the load window, which the show event reports. onNovelAdShown stores
 * the ad info and the show time, which click, close, completion, reward and skip use to report how
 * long the ad was up. Calls are expected in load, show, then interaction order; an interaction
 * that arrives before any show uses the current time, so its duration is zero.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.novel.OnHzNovelAdListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;

/**** 用来监听点击关闭回调上报点击关闭事件***/
public class OnHZNovelAdWrapperListener implements OnHzNovelAdListener {

    /**
     * Wrapped caller listener; when it is null, callbacks are only recorded.
     */
    private OnHzNovelAdListener mListener;
    /**
     * Ad info attached to every stat; it stays null until onNovelAdShown or setHzAdInfo sets it.
     */
    private HZAdInfo mHzAdInfo;
    /**
     * Millis when the ad was shown; a value of 0 means it has not been shown yet.
     */
    private long showTime;
    /**
     * Load duration, and below it the load end time; both stay 0 if the ad is shown without a load
     * callback.
     */
    private long loadedTime;
    private long loadFinishTime;

    public OnHZNovelAdWrapperListener(OnHzNovelAdListener listener){
        mListener = listener;
    }

    @Override
    public void onNovelAdClick() {
        if (showTime <= 0){
            showTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        // Example: shown at 1000 and clicked at 4000 reports duration 3000, start 1000 and end
        // 4000.
        HZAdStat.addAdStat("novelVideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK", now - showTime, showTime, now);
        if (mListener != null){
            mListener.onNovelAdClick();
        }
    }

    @Override
    public void onNovelAdClosed() {
        if (showTime <= 0){
            showTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        HZAdStat.addAdStat("novelVideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE", now - showTime, showTime, now);
        if (mListener != null){
            mListener.onNovelAdClosed();
        }
    }

    @Override
    public void onNovelAdComplete() {
        if (showTime <= 0){
            showTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        HZAdStat.addAdStat("novelVideo", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_END", now - showTime, showTime, now);
        if (mListener != null){
            mListener.onNovelAdComplete();
        }
    }

    @Override
    public void onNovelAdLoadFailed(HZAdError error) {
        if (mListener != null){
            mListener.onNovelAdLoadFailed(error);
        }
        // Both ids default to empty strings, since a load can fail before any ad info is known.
        String npi = "";
        if (mHzAdInfo != null){
            npi = mHzAdInfo.getNetworkPlacementId();
        }
        String phId = "";
        if (mHzAdInfo != null){
            phId = mHzAdInfo.getHzPlaceId();
        }
        HZAdStat.adError("novelVideo", npi, "novel", phId, error);
    }

    @Override
    public void onNovelAdLoaded() {
        if (mListener != null){
            mListener.onNovelAdLoaded();
        }
        loadFinishTime = System.currentTimeMillis();
        long loadNovelTime = AdBizStatManager.getInstance().getLoadNovelTime();
        // Measured from the load start kept by AdBizStatManager: started at 500 and loaded at 1200
        // gives 700, which is held for the show report.
        loadedTime = loadFinishTime - loadNovelTime;
    }

    @Override
    public void onNovelAdRewardVerify() {
        if (showTime <= 0){
            showTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        HZAdStat.addAdStat("novelVideo", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", now - showTime, showTime, now);
        if (mListener != null){
            mListener.onNovelAdRewardVerify();
        }
    }

    @Override
    public void onNovelAdShowFailed(HZAdError error) {
        if (mListener != null){
            mListener.onNovelAdShowFailed(error);
        }
        String npi = "";
        if (mHzAdInfo != null){
            npi = mHzAdInfo.getNetworkPlacementId();
        }
        String phId = "";
        if (mHzAdInfo != null){
            phId = mHzAdInfo.getHzPlaceId();
        }
        HZAdStat.adError("novelVideo", npi, "novel", phId, error);
    }

    @Override
    public void onNovelAdShown(HZAdInfo hzAdInfo) {
        mHzAdInfo = hzAdInfo;
        // Overwritten on every show, so later durations count from this display.
        showTime = System.currentTimeMillis();
        // The show event carries the load window rather than display time: duration loadedTime,
        // start the load start, end loadFinishTime.
        HZAdStat.addAdStat("novelVideo", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW", loadedTime, AdBizStatManager.getInstance().getLoadNovelTime(), loadFinishTime);
        if (mListener != null){
            mListener.onNovelAdShown(hzAdInfo);
        }
    }

    @Override
    public void onNovelAdSkipped() {
        if (showTime <= 0){
            showTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        HZAdStat.addAdStat("novelVideo", mHzAdInfo, "HZ_AD_STAT_NODE_SKIP", now - showTime, showTime, now);
        if (mListener != null){
            mListener.onNovelAdSkipped();
        }
    }

    /**
     * Attaches ad info before show, so failures and early interactions are recorded with placement
     * ids.
     */
    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        mHzAdInfo = hzAdInfo;
    }
}
