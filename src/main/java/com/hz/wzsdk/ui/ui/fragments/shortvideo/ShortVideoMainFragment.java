/*
 * Runs the short-video main screen: two tab pages in a pager, a bottom banner ad, a feed ad that
 * reloads on a timer inside a closable container, a floating-ball guide image, and a button that
 * switches between two viewing modes stored in SPUtils. Each time the page becomes visible it
 * refreshes the mode icon, restarts the feed-ad timer, shows the float ball after a delay and
 * starts report event 26. Becoming invisible hides the float, cancels the reload timer and ends
 * that event. initListener uses views that initView looks up, so it must run after initView, and
 * onDestroy restarts the inner forced-ad timer that initView stopped.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.api.HZReport;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.window.ShortVideoFloatBallView;
import com.hz.wzsdk.ui.R;

/**
 * description: 短剧主页面
 */
public class ShortVideoMainFragment extends BaseCoreFragment {

    private ImageView ivBack;

    private NoScrollViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private TabPagerAdapter mAdapter;

    private ImageView ivCloseAd;
    private FrameLayout flAdContainer;
    private FrameLayout flAdBannerContainer;

    private RelativeLayout rlAdContainer;

    /**
     * showAdTimer repeats the feed-ad reload; infoTimer belongs to the current ad load and hides
     * the container when its countdown ends, unless onAdShown cancels it first.
     */
    private RxTimerUtils showAdTimer;
    private RxTimerUtils infoTimer;

    private ShortVideoFloatBallView mShortVideoFloat;

    private ImageView ivShortVideoGuide;

    private ImageView tvModeSwitch;

    /**
     * Read from the dynamic config in setTimerShowAd and used when switching to chase mode; it
     * stays 0 until the config supplies it, and then showZhuiJuDialog stores 1 instead.
     */
    private int unblockvideosnum;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_main;
    }

    @Override
    public void initData() {
    }

    /**
     * Shows one feed ad at once unless risk or blacklist rules ban it, then rebuilds showAdTimer
     * and schedules repeat loads every custominfoadtime. If the carousel config is missing, or its
     * interval is 0, the new timer is never started.
     */
    private void setTimerShowAd() {
        if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
            rlAdContainer.setVisibility(View.GONE);
        } else {
            showFlowInfoAd();
        }
        // 重复加载
        if (showAdTimer != null) {
            showAdTimer.cancel();
            showAdTimer = null;
        }
        showAdTimer = RxTimerUtils.get();
        NewDynamicConfig mDynamic = DynamicManager.getInstance().getDynamic();
        if (mDynamic != null && mDynamic.getAdcontrol() != null && mDynamic.getAdcontrol().getTvdrawInformation()!= null) {
            // Only assigned when the config path exists; otherwise the value from an earlier call
            // is kept.
            unblockvideosnum = mDynamic.getAdcontrol().getTvdrawInformation().getUnblockvideosnum();
        }if (mDynamic != null && mDynamic.getAdcontrol() != null && mDynamic.getAdcontrol().getInformationcarousel()!= null) {
            int custominfoadtime = mDynamic.getAdcontrol().getInformationcarousel().getCustominfoadtime();
            // A zero interval turns off periodic reloads; only the immediate load above happens.
            if (custominfoadtime == 0) {
                return;
            }
            showAdTimer.interval(custominfoadtime, new RxTimerUtils.OnRxTimer() {

                @Override
                public void doNext(long number) {
                    // The ban is checked again on each tick; once banned, the container is hidden
                    // and the timer stops until the next setTimerShowAd call.
                    if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
                        rlAdContainer.setVisibility(View.GONE);
                        showAdTimer.cancel();
                    } else {
                        showFlowInfoAd();
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Hides the close button until an ad is actually shown and replaces infoTimer for this load.
     * Load failure, show failure, play error and close each hide the whole container.
     */
    private void showFlowInfoAd() {
        LogUtils.d("短剧首页定时showFlowInfoAd");
        ivCloseAd.setVisibility(View.GONE);
        // 重复加载
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
        infoTimer = RxTimerUtils.get();
        // The ad renders into flAdContainer at the requested 165 by 65 size, using the feed id
        // from AdConfig and the short-video ad location from ContentConfig.
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, AdConfig.mAdConfigBean.getFeedID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getShortvideoad(), new Size(165, 65), false, new OnHzAdListener() {
            @Override
            public void onAdShowFailed(WZAdError error) {
                rlAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                if (infoTimer != null) {
                    infoTimer.cancel();
                }
                LogUtils.d("短剧首页定时showFlowInfoAd  显示成功");
                ivCloseAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(WZAdError error) {
                rlAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                rlAdContainer.setVisibility(View.VISIBLE);
                LogUtils.d("短剧首页定时showFlowInfoAd  加载成功");
                if (infoTimer != null) {
                    // If onAdShown does not arrive before this countdown completes, the container
                    // is hidden. The null check covers onDestroy having cleared infoTimer.
                    infoTimer.countdown(1000, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void doNext(long number) {

                        }

                        @Override
                        public void onComplete() {
                            rlAdContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onAdClosed(long rewardAmount) {
                rlAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdPlayComplete() {
            }

            @Override
            public void onReward(long amount) {
            }

            @Override
            public void onAdPlayError() {
                rlAdContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void initView() {
        // The inner forced-ad timer stays stopped while this screen exists; onDestroy starts it
        // again.
        InnerForceAdManager.getInstance().stopTimerAd();
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.key, DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.loc, true);

        ivBack = (ImageView) findViewById(R.id.iv_back);

        mViewPager = (NoScrollViewPager) findViewById(R.id.nsv_video);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);

        rlAdContainer = (RelativeLayout) findViewById(R.id.rl_ad_container);
        ivCloseAd = (ImageView) findViewById(R.id.iv_close_ad);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        tvModeSwitch = (ImageView) findViewById(R.id.tv_mode_switch);

        // The float ball is built only once per fragment instance, so a repeated initView reuses
        // it.
        if (mShortVideoFloat == null) {
            mShortVideoFloat = (ShortVideoFloatBallView) UiApi.getInstance().buildShortVideoFloat(_mActivity);
        }

        // Clearing first keeps a repeated initView from adding duplicate pages. Index 0 must stay
        // the recommend page, because the mode-switch click casts mFragments.get(0) to
        // ShortVideoRecommendFragment.
        mFragments.clear();
        mFragments.add(new ShortVideoRecommendFragment());

        mFragments.add(new ShortVideoFragment());
        // Titles are matched to the pages by position.
        String[] mTitles = ResUtils.getStringArray(R.array.short_video_type);
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        // The offscreen limit equals the page count (2 here), so neither page is destroyed when
        // the user swipes between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(false);

        // 显示Banner广告
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer
                , ContentConfig.mBaseFinalBean.getHzAdLocation().getTvpagebottomad());

        ivShortVideoGuide = (ImageView) findViewById(R.id.iv_short_video_guide);
        // The guide stays visible until the flag is set, either by tapping the guide itself or by
        // tapping the float ball.
        if (SPUtils.getBoolean("is_short_video_guide_float_showed", false)) {
            ivShortVideoGuide.setVisibility(View.GONE);
        } else {
            ivShortVideoGuide.setVisibility(View.VISIBLE);
        }

        if (mShortVideoFloat != null) {
            mShortVideoFloat.setFloatCallback(new ShortVideoFloatBallView.FloatCallback() {

                @Override
                public void onclick() {
                    ivShortVideoGuide.setVisibility(View.GONE);
                    SPUtils.putBoolean("is_short_video_guide_float_showed", true);
                }

                @Override
                public void setStatus(int status) {
                    // Maps float-ball status to the guide: 1 shows the first guide image, 2 or 4
                    // shows the second, 3 hides it. Any other status leaves the guide unchanged.
                    if (status == 1) {
                        ivShortVideoGuide.setImageResource(R.drawable.ic_float_view_guide_1);
                    } else if (status == 2 || status == 4) {
                        ivShortVideoGuide.setImageResource(R.drawable.ic_float_view_guide_2);
                    } else if (status == 3) {
                        ivShortVideoGuide.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });

        ivShortVideoGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivShortVideoGuide.setVisibility(View.GONE);
                SPUtils.putBoolean("is_short_video_guide_float_showed", true);

                // After dismissing the guide, the click broadcasts an event for the next guide
                // step.
                Dispatcher.getInstance().dispatch("show_short_video_guide_next");
            }
        });

        ivCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                rlAdContainer.setVisibility(View.GONE);
            }
        });

        tvModeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                try {
                    // If page 0 is not the recommend fragment, the ClassCastException is caught
                    // and printed, and the mode dialog still opens.
                    ShortVideoRecommendFragment fragment = (ShortVideoRecommendFragment) mFragments.get(0);
                    if (fragment != null) {
                        fragment.hideAutoPlayCountdown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A true flag means chase mode is active, so the button offers switching back to
                // up mode; false or unset offers chase mode.
                if (SPUtils.getBoolean("video_mode_switch", false)) {
                    showUpDialog();
                } else {
                    showZhuiJuDialog();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled and nulled so no callback touches the views after destroy.
        InnerForceAdManager.getInstance().startTimerAd(_mActivity);
        if (showAdTimer != null) {
            showAdTimer.cancel();
            showAdTimer = null;
        }

        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Dispatcher.getInstance().dispatch("hide_short_video_float");
        // The timer is cancelled but not nulled; setTimerShowAd cancels and replaces it on the
        // next visible. infoTimer keeps running here.
        if (showAdTimer != null) {
            showAdTimer.cancel();
        }
        // Uses the same condition as the start event in onSupportVisible, so event 26 is ended
        // only where it could have been started.
        if (NetworkUtils.isNetworkAvailable() && SDKCore.getContext() != null) {
            HZReport.addEventEndAction(26);
        }
    }

    @Override
    public void onSupportVisible(boolean first) {
        super.onSupportVisible(first);
        // The icon is refreshed on every visible from the stored flag, so a mode changed elsewhere
        // shows correctly.
        if (SPUtils.getBoolean("video_mode_switch", false)) {
            tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_2);
        } else {
            tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_1);
        }

        setTimerShowAd();

        // The float is requested after the 1000 delay only if the page is still visible, so a
        // quick exit that has already dispatched the hide event does not bring the float back.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSupportVisible()) {
                    Dispatcher.getInstance().dispatch("show_short_video_float");
                }
            }
        }, 1000);
        if (NetworkUtils.isNetworkAvailable() && SDKCore.getContext() != null) {
            HZReport.addEventStartAction(26);
        }
    }

    private void showZhuiJuDialog() {
        // The dialog is shown through the dialog queue; the click callback sets chase mode, stores
        // the unlock count and dismisses the dialog.
        CommonOneBtnDialog zhuijuDialog = new CommonOneBtnDialog(_mActivity, "切换为追剧模式", "追剧模式看一次视频会解锁更多剧集，让您看剧更流畅", 0, "切换模式", R.drawable.ic_short_video_mode_2);
        DialogQueueManager.INSTANCE.addTask(_mActivity, zhuijuDialog);
        zhuijuDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_2);
                SPUtils.putBoolean("video_mode_switch", true);
                // Stores the unlock count from config when it is positive, otherwise 1. For
                // example, a configured value of 3 stores 3, and a missing config (0) stores 1.
                if (unblockvideosnum > 0) {
                    SPUtils.putInt("video_lockSet", unblockvideosnum);
                } else {
                    SPUtils.putInt("video_lockSet", 1);
                }
                zhuijuDialog.dismiss();
            }
        });
    }


    private void showUpDialog() {
        CommonOneBtnDialog showUpDialog = new CommonOneBtnDialog(_mActivity, "切换为提升模式", "提升模式需要看更多视频来解锁短剧，但更容易开启任务，提升奖励", 0, "切换模式", R.drawable.ic_short_video_mode_1);
        DialogQueueManager.INSTANCE.addTask(_mActivity, showUpDialog);
        showUpDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                // Switching to up mode always stores an unlock count of 1 and clears the mode
                // flag, matching the icon set here.
                tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_1);
                SPUtils.putBoolean("video_mode_switch", false);
                SPUtils.putInt("video_lockSet", 1);
                showUpDialog.dismiss();
            }
        });
    }
}
