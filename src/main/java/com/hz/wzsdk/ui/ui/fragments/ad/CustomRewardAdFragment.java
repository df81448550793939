/*
 * Runs a full-screen custom reward ad page. It plays a local mp4 on a TextureView when the file
 * exists, shows a banner and a feed ad, and runs a countdown that must finish before the close
 * button works. While the page is open it keeps reloading the feed ad and re-showing interstitial
 * ads. initData relies on the timers, MediaPlayer and views that initView creates, and initView
 * also loads the dynamic timing that initData's timers use. Closing posts a finish event tagged
 * with the caller and pops the page. onDestroy cancels every timer, restarts the loop ad and
 * releases the player.
 */
package com.hz.wzsdk.ui.ui.fragments.ad;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.Contants;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

import java.io.File;

/**
 * 自定义广告
 */
public class CustomRewardAdFragment extends BaseCoreFragment {

    /**
     * Close button whose text shows the remaining seconds and then the exit prompt; its click
     * handler only acts once isCountDownFinish is true.
     */
    private ShapeTextView stvCountDown;
    /**
     * Three timers, each driving its own chain: the close countdown, the feed-ad refresh and the
     * interstitial interval; onDestroy cancels and nulls each one.
     */
    private RxTimerUtils closeTimer;
    private RxTimerUtils informationTimer;
    private RxTimerUtils intervalTimer;
    private TextureView vvVideo;
    private ImageView ivTitle;
    private FrameLayout flAdContainer;
    private MediaPlayer mediaPlayer;
    private String from;
    /**
     * Timing values in milliseconds; getDynamicData may override them, and any zero coming from
     * config falls back to these same defaults.
     */
    private int videoadspagefinishtime = 60 * 1000;
    private int videoadspageinformationtime = 10 * 1000;
    private int videoadspageintervaltime = 5 * 1000;
    private FrameLayout flAdBannerContainer;
    private HZAdInfo hzAdInfo;

    /**
     * Set false on every countdown tick and true in onComplete; the close click returns early
     * while it is false.
     */
    private boolean isCountDownFinish = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_reward_ad;
    }

    /**
     * 阻断返回事件，交由当前界面处理
     */
    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so the countdown button is the only way out of
        // the page.
        return true;
    }

    /**
     * 获取动态化的时间，为0时使用默认值
     */
    private void getDynamicData() {
        // If the config, its adcontrol or its videoadspage is null, all three defaults stay; for
        // example a finish time of 0 becomes 60000, while a negative value is kept as is.
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null) {
            if (dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getVideoadspage() != null) {
                videoadspagefinishtime = dynamic.getAdcontrol().getVideoadspage().getVideoadspagefinishtime();
                if (videoadspagefinishtime == 0) {
                    videoadspagefinishtime = 60 * 1000;
                }

                videoadspageinformationtime = dynamic.getAdcontrol().getVideoadspage().getVideoadspageinformationtime();
                if (videoadspageinformationtime == 0) {
                    videoadspageinformationtime = 10 * 1000;
                }

                videoadspageintervaltime = dynamic.getAdcontrol().getVideoadspage().getVideoadspageintervaltime();
                if (videoadspageintervaltime == 0) {
                    videoadspageintervaltime = 5 * 1000;
                }
            }
        }
    }

    /**
     * 间隔一段时间后再次播放插屏广告
     */
    private void setIntervalTimer() {
        // onDestroy nulls intervalTimer, so a late ad callback that calls this method after the
        // page is gone schedules nothing.
        if (intervalTimer != null) {
            intervalTimer.countdown(videoadspageintervaltime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long aLong) {

                }

                @Override
                public void onComplete() {
                    // Each load failure, show failure, close or play error calls setIntervalTimer
                    // again, forming a chain: with the 5000 ms default, the next interstitial
                    // attempt comes 5 s after the previous one closes or fails. A shown ad only
                    // re-arms the chain once it is closed.
                    AdManager.getInstance().showInterstitial(_mActivity, false,
                            AdConfig.mAdConfigBean.getInterstitialContinuousID(),
                            ContentConfig.mBaseFinalBean.getHzAdLocation().getAdinvideo(),
                            false,
                            new OnHzAdListener() {
                                @Override
                                public void onAdLoaded() {

                                }

                                @Override
                                public void onAdShown(WzAdInfo wzAdInfo) {

                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdLoadFailed(WZAdError wzAdError) {
                                    setIntervalTimer();
                                }

                                @Override
                                public void onAdShowFailed(WZAdError wzAdError) {
                                    setIntervalTimer();
                                }

                                @Override
                                public void onAdClosed(long l) {
                                    setIntervalTimer();
                                }

                                @Override
                                public void onAdPlayComplete() {

                                }

                                @Override
                                public void onAdPlayError() {
                                    setIntervalTimer();
                                }

                                @Override
                                public void onReward(long l) {

                                }

                            });
                }
            });
        }

    }

    /**
     * 开始倒计时，同时启动信息流和插屏广告的定时器
     */
    private void startCountDown() {
        // The countdown lasts videoadspagefinishtime. Each tick shows the value divided by 1000
        // with integer truncation, so a tick value of 59999 displays as 59 seconds.
        closeTimer.countdown(videoadspagefinishtime, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long aLong) {
                isCountDownFinish = false;
                stvCountDown.setText("倒计时" + (aLong / 1000) + "秒");
                ivTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                // Unlocks the close button and records the reward stat, which reads hzAdInfo, so
                // initData must create hzAdInfo before calling startCountDown.
                isCountDownFinish = true;
                ivTitle.setVisibility(View.GONE);
                stvCountDown.setText("观看成功，点击退出");
                //广告播放完成
                HZAdStat.addAdStat(
                        "customRewardedVideo",
                        hzAdInfo,
                        "HZ_AD_STAT_NODE_PLAY_REWARD",
                        0, 0, 0);
            }
        });

        // The feed and interstitial chains start together with the countdown but do not depend on
        // it; they keep running after it ends until onDestroy cancels them.
        setInformationTimer();
        setIntervalTimer();
    }

    @Override
    public void initData() {
        // The video is a fixed file name inside the task image directory; when it is missing the
        // view is hidden and the player is never given a source.
        String videoUrl = FilePathUtils.getTaskImagePath() + "/jw001.mp4";

        //本地视频存在时用TextureView播放
        File file = new File(videoUrl);
        if (file.exists()) {
            vvVideo.setVisibility(View.VISIBLE);

            vvVideo.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                private Surface sur;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    try {
                        // The source is attached only once the TextureView's surface exists;
                        // prepareAsync then triggers the OnPreparedListener below, which starts
                        // playback.
                        mediaPlayer.setDataSource(videoUrl);
                        // The Surface is kept in sur so onSurfaceTextureDestroyed can release it.
                        sur = new Surface(surface);
                        mediaPlayer.setSurface(sur);
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if (sur != null) {
                        sur.release();
                        sur = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself once
                    // the Surface wrapping it has been freed.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                Matrix matrix = new Matrix();
                // Scale 1,1 is the identity transform, so video frames are drawn stretched to the
                // TextureView's bounds.
                matrix.setScale(1.0f, 1.0f);
                vvVideo.setTransform(matrix);
            });

        } else {
            vvVideo.setVisibility(View.GONE);
        }


        // Banner, feed and interstitial all report under the same adinvideo location.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getAdinvideo());

        // First feed load happens right away; setInformationTimer only refreshes it after the
        // first interval.
        loadInformationAd();

        // Describes this custom ad for HZAdStat; the same object is passed to the SHOW,
        // PLAY_REWARD and CLOSE stats so they share one identity.
        hzAdInfo = new HZAdInfo(
                "jwad00001",
                8);
        hzAdInfo.setNetworkPlacementId("jwad00001");
        hzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getAdinvideo());
        hzAdInfo.setEcpm("0");

        // Recorded once per initData, before the countdown starts.
        HZAdStat.addAdStat("customRewardedVideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", 0, 0, 0);

        startCountDown();
    }

    @Override
    public void initListener() {

        super.initListener();
        //关闭按钮，倒计时结束后才能点击
        stvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so the close stat and finish event are not sent twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if (!isCountDownFinish) return;

                // Records the close stat, then posts the event name with the caller tag appended:
                // from "sign" gives "custom_reward_ad_finishsign", and a null from gives
                // "custom_reward_ad_finishnull". A listener must match that exact string.
                HZAdStat.addAdStat(
                        "customRewardedVideo",
                        hzAdInfo,
                        "HZ_AD_STAT_NODE_CLOSE",
                        0, 0, 0);

                //通知广告已看完
                AppEventBus.getInstance().post("custom_reward_ad_finish" + from);
                pop();
            }
        });
    }

    /**
     * Switches off push dialogs until onDestroyView restores them, pauses the loop ad until
     * onDestroy restarts it, creates the timers and player, then reads dynamic timing last so
     * initData's timers use the overridden values.
     */
    @Override
    public void initView() {
        //停止推送消息弹框
        Contants.isShowPushMessage = false;
        //这个获取的是哪个界面进入这个界面的
        from = getSupportArguments().getString("params");
        //在广告界面的时候停止循环广告
        InnerForceAdManager.getInstance().stopTimerAd();
        //倒计时工具
        closeTimer = RxTimerUtils.get();
        // Separate timer instances, so cancelling one chain leaves the others running.
        informationTimer = RxTimerUtils.get();
        intervalTimer = RxTimerUtils.get();

        // One player serves the whole page; the visibility callbacks pause and resume it, and
        // onDestroy releases it.
        mediaPlayer = new MediaPlayer();

        stvCountDown = (ShapeTextView) findViewById(R.id.stv_count_down);
        vvVideo = (TextureView) findViewById(R.id.vv_video);
        ivTitle = (ImageView) findViewById(R.id.iv_title);

        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);

        //统计
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.video_ads_page_show.key,
                DelayPutStatHelper.DelayPutStatMnum.video_ads_page_show.loc,
                true);

        getDynamicData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks, and nulling makes setIntervalTimer's null check
        // ignore any ad callback that arrives later.
        if (intervalTimer != null) {
            intervalTimer.cancel();
            intervalTimer = null;
        }
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
        if (informationTimer != null) {
            informationTimer.cancel();
            informationTimer = null;
        }

        // Restarts the loop ad that initView stopped.
        InnerForceAdManager.getInstance().startTimerAd(_mActivity);

        if (mediaPlayer != null) {
            // Any exception from stop, reset or release is caught and printed, so teardown
            // continues.
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the push-dialog flag cleared in initView.
        Contants.isShowPushMessage = true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses the video while the page is hidden; onSupportVisible resumes it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        // Resumes the video whenever the page becomes visible again, including the first time it
        // is shown.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Shows a feed ad in flAdContainer. The container becomes visible when the ad is shown and is
     * hidden on load, show or play failure. Closing the ad loads a new one at once instead of
     * waiting for the timer.
     */
    private void loadInformationAd() {
        AdManager.getInstance().showFlowInfo(
                _mActivity,
                flAdContainer,
                AdConfig.mAdConfigBean.getFeedSelfID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getAdinvideo(),
                false,
                new OnHzAdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        flAdContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        flAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                        flAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClosed(long countdownDuration) {
                        loadInformationAd();
                    }

                    @Override
                    public void onAdPlayComplete() {
                    }

                    @Override
                    public void onAdPlayError() {
                        flAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReward(long l) {

                    }

                });
    }

    private void setInformationTimer() {
        // Re-arms itself in onComplete, so with the 10000 ms default a new feed ad loads every 10
        // s until onDestroy cancels the timer.
        informationTimer.countdown(videoadspageinformationtime, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long aLong) {

            }

            @Override
            public void onComplete() {
                loadInformationAd();
                setInformationTimer();
            }
        });
    }

}
