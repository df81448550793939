package com.bytedance.sdk.commonsdk.biz.proguard.I9b3Gu4a2I9b3Gu194u4a2;

import com.bytedance.sdk.commonsdk.biz.proguard.banner.RewardVideoAdapter;
import com.solvenex.ad.common.api.reward.OnHNRewardVideoCallback;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.common.bean.YWAdInfo;

/** The reward-video listener wrapper {@link RewardVideoAdapter} (report, then tell the callback) under other names. */
public class d {

    private final RewardVideoAdapter adapter;

    public d(OnHNRewardVideoCallback callback) {
        adapter = new RewardVideoAdapter(callback);
    }

    public void NgFxIaćNgFxIaટć(YWAdInfo adInfo) {
        adapter.setAdInfo(adInfo);
    }

    public void tt2oĐtt2oࣵĐ(boolean isPreLoad) {
        adapter.notifyRewardStart(isPreLoad);
    }

    public void wouaoząwouaozౖą() {
        adapter.notifyLoaded();
    }

    public void nip33ċnip33Ҥċ(YWAdError error) {
        adapter.notifyLoadFailed(error);
    }

    public void LNDLHČLNDLH҅Č(YWAdInfo adInfo) {
        adapter.notifyShown(adInfo);
    }

    public void fjJQ4lĄfjJQ4lৌĄ(boolean isRepeat) {
        adapter.notifyClicked(isRepeat);
    }

    public void ho8mkĉho8mk͜ĉ(boolean isVerify) {
        adapter.notifyRewardVerify(isVerify);
    }

    public void BfwkOQĀBfwkOQबĀ() {
        adapter.notifyPlayComplete();
    }

    public void ymGUnwĆymGUnwОĆ(YWAdError error) {
        adapter.notifyPlayError(error);
    }

    public void PMOieYĊPMOieY̗Ċ() {
        adapter.notifyClosed();
    }
}
