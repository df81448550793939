/*
 * Shows a feed ad inside a chat message row. Each time a new bean is bound, or a bean whose ad is
 * not showing, the container is cleared and an ad is requested into it. The listener callbacks
 * record on the bean whether the ad is showing and switch the loading view on or off. The holder
 * keeps the last bound bean, so rebinding that same bean after a successful show skips the
 * request.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MaxHeightFrameLayout;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.AdMessageBean;

/**
 * 广告布局 ViewHolder
 */
public class AdMessageViewHolder extends MessageBaseHolder<AdMessageBean> {

    private MaxHeightFrameLayout fl_ad_content;
    private LinearLayout ll_ad_loading;
    /**
     * Last bean passed to layoutViews. The guard compares it by reference, so an equal but
     * different bean instance still starts a new request.
     */
    private AdMessageBean mBoundMsg;

    public AdMessageViewHolder(View itemView) {
        super(itemView);
        fl_ad_content = itemView.findViewById(R.id.fl_ad_content);
        ll_ad_loading = itemView.findViewById(R.id.ll_ad_loading);
        // Caps the ad container's height at 160 so a tall ad cannot stretch the message row past
        // that.
        fl_ad_content.setMaxHeight(160);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void layoutViews(final AdMessageBean msg, int position) {
        // Once an ad has been shown for this message in this holder, rebinding keeps the
        // container as it is instead of requesting another ad.
        if (msg.isAdLoaded() && msg == mBoundMsg) {
            return;
        }
        // Stored before the request, so a later rebind of this same bean matches the guard once
        // onAdShown has set its flag.
        mBoundMsg = msg;
        // Removes any ad view left in this recycled holder by an earlier bean before the new
        // request fills the container.
        fl_ad_content.removeAllViews();
        // The ad is hosted by the current top activity rather than the item view's context.
        QuickManager.INSTANCE.showRealTimeInfoFlow(ActivityLifecycleUtils.getInstance().getTopActivity(),
                fl_ad_content, AdConfig.mAdConfigBean.getFeedSelfID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPopbottomad(), 1, null,
                0.72f, false, new OnHzAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        // Clearing the flag makes the next bind of this bean request again, and
                        // the loading view stays visible where the ad would be. The show-failure,
                        // play-error and close callbacks below do the same.
                        msg.setAdLoaded(false);
                        ll_ad_loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        ll_ad_loading.setVisibility(View.GONE);
                        msg.setAdLoaded(true);
                    }

                    @Override
                    public void onAdPlayComplete() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowFailed(WZAdError error) {
                        msg.setAdLoaded(false);
                        ll_ad_loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdPlayError() {
                        msg.setAdLoaded(false);
                        ll_ad_loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onReward(long rewardAmount) {

                    }

                    @Override
                    public void onAdClosed(long rewardAmount) {
                        // Closing the ad also clears the flag, so scrolling back to this message
                        // requests a fresh ad.
                        msg.setAdLoaded(false);
                        ll_ad_loading.setVisibility(View.VISIBLE);
                    }
                });
    }
}
