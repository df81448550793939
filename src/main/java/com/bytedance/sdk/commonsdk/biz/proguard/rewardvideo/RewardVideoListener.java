package com.bytedance.sdk.commonsdk.biz.proguard.rewardvideo;

import com.bytedance.sdk.commonsdk.biz.proguard.banner.RewardVideoAdapter;
import com.solvenex.ad.common.api.reward.OnHNRewardVideoCallback;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.common.bean.YWAdInfo;

/** Hands each event on to {@link RewardVideoAdapter}, the reward-video listener wrapper (report, then tell the callback). */
public class RewardVideoListener {

    private final RewardVideoAdapter adapter;

    public RewardVideoListener(OnHNRewardVideoCallback callback) {
        adapter = new RewardVideoAdapter(callback);
    }

    public void setAdInfo(YWAdInfo adInfo) {
        adapter.setAdInfo(adInfo);
    }

    public void notifyRewardStart(boolean isPreLoad) {
        adapter.notifyRewardStart(isPreLoad);
    }

    public void notifyLoaded() {
        adapter.notifyLoaded();
    }

    public void notifyLoadFailed(YWAdError error) {
        adapter.notifyLoadFailed(error);
    }

    public void notifyShown(YWAdInfo adInfo) {
        adapter.notifyShown(adInfo);
    }

    public void notifyClicked(boolean isRepeat) {
        adapter.notifyClicked(isRepeat);
    }

    public void notifyRewardVerify(boolean isVerify) {
        adapter.notifyRewardVerify(isVerify);
    }

    public void notifyPlayComplete() {
        adapter.notifyPlayComplete();
    }

    public void notifyPlayError(YWAdError error) {
        adapter.notifyPlayError(error);
    }

    public void notifyClosed() {
        adapter.notifyClosed();
    }
}
