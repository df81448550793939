/*
 * Shows a red packet that the user may claim after watching a rewarded video ad, together with a
 * banner ad and a countdown to expiry. Start-up reads redPacketId from the Intent and asks
 * RedPacketDetailPresenter for details, and redPacketDetailSuccess fills the page and starts the
 * countdown. The watch button runs watchVideo, and its listener or the reward event in onEvent
 * sets isRewardAd; onAdClose then either claims the packet through redPacketReceive or shows a
 * failure dialog. Giving up calls redPacketReport, whose callbacks close the page, and the flags
 * isRewardAd, isClosedAd, isCountDown and faileCount carry state between these callbacks.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketDetailBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketReceiveBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.iview.IRedPacketDetailView;
import com.tencent.qcloud.tuikit.tuichat.redpacket.presenter.RedPacketDetailPresenter;

/**
 * 红包开红包广告页面
 *
 */
public class RedPacketOpenAdActivity extends QuickBasisActivity implements IRedPacketDetailView {

    @InjectPresenter
    public RedPacketDetailPresenter mPresenter;
    /**
     * Created in initView, then cancelled and released in onDestroy so the countdown does not keep
     * running against a destroyed page.
     */
    private RxTimerUtils remainSecondsTimer;

    private ImageView ivAvatar;
    private TextView tvName;
    private LinearLayout llRedPacketInfo;
    private TextView tvRedPacketAmount;
    private TextView tvRedPacketCountDown;
    private TextView tvRedPacketWatchVideo;
    private TextView tvRedPacketGiveUp;
    private FrameLayout flAdBannerContainer;

    private String redPacketId;
    /**
     * Set to true only when the countdown completes, and reset to false by every tick. It decides
     * whether a tap on "返回" just closes the page or reports the packet as given up.
     */
    private boolean isCountDown = false;
    private boolean isRewardAd = false; //是否已获得激励视频奖励
    /**
     * Counts the watch-fail dialogs shown. At 5 or more, watchVideo and redPacketDetailSuccess
     * switch the page to the expired state instead of offering a video.
     */
    private int faileCount = 0;
    /**
     * Guards onAdClose so only the first close after each watchVideo call is handled; watchVideo
     * clears it before every attempt.
     */
    private boolean isClosedAd = false;

    /**
     * The body is empty and super is not called, so the base class's back handling never runs. The
     * page only closes through the paths that call finish.
     */
    @Override
    public void onBackPressedSupport() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_open_ad);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remainSecondsTimer != null) {
            remainSecondsTimer.cancel();
            remainSecondsTimer = null;
        }

    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof String) {
            final String eventStr = (String) event;

            // This event sets the reward flag at once, then shows an interstitial. The
            // interstitial's close is posted to the UI thread and goes through the same isClosedAd
            // guard as the video listener, so a second close does nothing.
            if ("custom_reward_ad_finishredpacket".equals(eventStr)) {
                isRewardAd = true;

                AdManager.getInstance().afterInterstitialAd(this, new AdManager.OnAdCloseListener() {
                    @Override
                    public void onClosed() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAdClose();
                            }
                        });

                    }

                    @Override
                    public void reloadAd(int loadType) {

                    }

                    @Override
                    public void onShowAd(WzAdInfo adInfo) {

                    }

                    @Override
                    public void reward() {

                    }
                });
            }
        }
    }

    private void initListeners() {

        tvRedPacketWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // The button's own label selects the action. Once it reads "返回" (after expiry, a
                // ban or too many failures), a tap finishes the page if the countdown completed
                // and otherwise gives the packet up; any other label starts a video.
                final String watchVideo = tvRedPacketWatchVideo.getText().toString();
                if (TextUtils.equals("返回", watchVideo)) {
                    if(isCountDown){
                        finish();
                    }else{
                        if (!TextUtils.isEmpty(redPacketId)) {
                            mPresenter.redPacketReport(redPacketId);
                        }
                    }

                } else {
                    watchVideo();
                }
            }
        });

        tvRedPacketGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // With no redPacketId nothing is sent and the page stays open, because only the
                // report callbacks call finish.
                if (!TextUtils.isEmpty(redPacketId)) {
                    mPresenter.redPacketReport(redPacketId);
                }
            }
        });
    }

    private void initView() {

        redPacketId = getIntent().getStringExtra("redPacketId");

        // Without a redPacketId no details are requested, so the views keep their layout defaults
        // and the later receive and report calls are skipped as well.
        if (!TextUtils.isEmpty(redPacketId)) {
            mPresenter.redPacketDetail(redPacketId);
        }

        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        llRedPacketInfo = findViewById(R.id.ll_red_packet_info);
        tvRedPacketAmount = findViewById(R.id.tv_red_packet_amount);
        tvRedPacketCountDown = findViewById(R.id.tv_red_packet_count_down);
        tvRedPacketWatchVideo = findViewById(R.id.tv_red_packet_watch_video);
        tvRedPacketGiveUp = findViewById(R.id.tv_red_packet_give_up);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        remainSecondsTimer = RxTimerUtils.get();

        AdManager.getInstance().showFlowInfo(this, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getImredadget(), false);

        initListeners();

        //延迟上报打点数据
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_red_video_pop.key, DelayPutStatHelper.DelayPutStatMnum.im_red_video_pop.loc, true);

    }

    /**
     * Runs at most once per video attempt because of isClosedAd. With the reward flag set, it
     * shows a progress dialog over the top activity and claims the packet with
     * redPacketReceive(redPacketId, 1); both receive callbacks dismiss that dialog. Without the
     * reward, it shows the watch-fail dialog, which also counts toward the five-failure limit.
     */
    private void onAdClose(){
        if(!isClosedAd){
            isClosedAd = true;
            if (isRewardAd) {
                CustomProgressDialog.show(ActivityLifecycleUtils.getInstance().getTopActivity());
                if (!TextUtils.isEmpty(redPacketId)) {
                    mPresenter.redPacketReceive(redPacketId, 1);
                }
            } else {
                //广告关闭，用户未观看完，提醒用户
                showWatchFailDialog();
            }
        }
    }

    private void showWatchFailDialog() {//播放失败弹框

      // Each dialog adds one failure, so once faileCount reaches 5 the next watch tap or detail
      // load shows the expired state.
      faileCount++;

        CommonDialog dialog = new CommonDialog(RedPacketOpenAdActivity.this, "观看失败",
                "广告播放失败，请重新再试", "如有疑问，请联系",
                R.drawable.ic_identity_fail);

        // The dialog is queued through DialogQueueManager rather than shown directly, so it waits
        // its turn behind other queued dialogs.
        DialogQueueManager.INSTANCE.addTask(this,dialog);
    }

    private void watchVideo() {

        // This is the same expiry check as in redPacketDetailSuccess, run again on each tap
        // because faileCount and the ban flags may have changed since the details loaded.
        if (JwRiskManager.getInstance().isBanVideo() || BlackListManager.getInstance().isBanAd() || faileCount >= 5) {
            tvRedPacketCountDown.setText("抢占状态已过期");
            tvRedPacketCountDown.setTextColor(ResUtils.getColor(R.color.color_ff1b15));
            tvRedPacketGiveUp.setVisibility(View.GONE);
            tvRedPacketWatchVideo.setText("返回");
            return;
        }

        // Both flags are cleared before each attempt so a reward or close left over from an
        // earlier ad cannot count for this one.
        isRewardAd = false;
        isClosedAd = false;

        AdManager.getInstance().showMixVideoAd(this,ContentConfig.mBaseFinalBean.getHzAdLocation().getImredvideo(),"redpacket",new AdManager.OnAdCloseListener() {
            @Override
            public void reloadAd(int loadType) {
                //重新请求广告
                if(loadType == 5){
                    // The retry goes back through the ban and failure-count check above, and
                    // resets both flags again.
                    watchVideo();
                }else if(loadType == 1){
                    //广告播放失败
                    showWatchFailDialog();
                }
            }

            @Override
            public void onClosed() {
                onAdClose();
            }

            @Override
            public void onShowAd(WzAdInfo adInfo) {

            }

            @Override
            public void reward() {
                //获得奖励
                isRewardAd = true;
            }
        });
    }

    @Override
    public void redPacketDetailFailed(String error) {
        ToastUtils.toast(error);
    }

    @Override
    public void redPacketDetailSuccess(RedPacketDetailBean detailBean) {
        // A null bean leaves the page unchanged and shows no message.
        if (detailBean != null) {

            GlideUtils.with(this, detailBean.getAvatar(), ivAvatar, (int) ResUtils.getDimens(R.dimen.dp_7), R.drawable.ic_setting_def_avatar);

            tvName.setText(detailBean.getNickName());
            tvRedPacketAmount.setText(String.valueOf(detailBean.getSelfAmount()));

            int remainSeconds = detailBean.getRemainSeconds();

            if (JwRiskManager.getInstance().isBanVideo() || BlackListManager.getInstance().isBanAd() || faileCount >= 5) {//禁止视频广告或失败次数过多时按抢占过期处理
                tvRedPacketCountDown.setText("抢占状态已过期");
                tvRedPacketCountDown.setTextColor(ResUtils.getColor(R.color.color_ff1b15));
                tvRedPacketGiveUp.setVisibility(View.GONE);
                tvRedPacketWatchVideo.setText("返回");
            } else {
                tvRedPacketWatchVideo.setText("看视频领红包");
                tvRedPacketGiveUp.setVisibility(View.VISIBLE);

                // A remainSeconds of zero or below starts no countdown, so isCountDown stays false
                // and the timer never shows the expiry text.
                if (remainSeconds > 0) {
                    initCountDown(remainSeconds);
                }
            }
        }
    }

    @Override
    public void redPacketReceiveSuccess(RedPacketReceiveBean receiveBean) {

        CustomProgressDialog.disMissYetDialog();

        if (receiveBean != null) {
            if (receiveBean.getTipStatus() == 2) {//2领取成功，3其他失败提示
                final GetRewardDialog getRewardDialog = new GetRewardDialog(this,
                        "领取成功", receiveBean.getReceiveAmount());
                getRewardDialog.show();
                // The listener is attached after show(); the page closes only when this reward
                // dialog is dismissed.
                getRewardDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResume() {

                    }
                });
            } else if (receiveBean.getTipStatus() == 3) {
                ToastUtils.toast(receiveBean.getTipContent());
            }
        }
    }

    @Override
    public void redPacketReceiveFailed(String error) {
        CustomProgressDialog.disMissYetDialog();
        ToastUtils.toast(error);
    }

    @Override
    public void redPacketReportSuccess() {
        // Both report outcomes close the page. Success confirms the give-up, and failure toasts
        // the error first.
        ToastUtils.toast("红包已放弃");

        finish();
    }

    @Override
    public void redPacketReportFailed(String error) {
        ToastUtils.toast(error);

        finish();
    }


    /**
     * The argument is a count of seconds: it is multiplied by 1000, so 30 becomes a 30000 ms
     * countdown. Each tick divides the value by 1000 with integer division, so 29500 is shown as
     * 29.
     */
    private void initCountDown(int millis) {

        if (millis > 0) {
            remainSecondsTimer.countdown(millis * 1000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    isCountDown = false;
                    tvRedPacketCountDown.setTextColor(ResUtils.getColor(R.color.color_aa8b48));
                    tvRedPacketCountDown.setText("红包剩" + number / 1000 + "秒过期");
                }

                @Override
                public void onComplete() {

                    // On completion the page switches to the expired state, and because
                    // isCountDown is now true, the next tap on "返回" simply finishes the page.
                    isCountDown = true;
                    tvRedPacketCountDown.setText("超过抢占有效期，请重新抢");
                    tvRedPacketCountDown.setTextColor(ResUtils.getColor(R.color.color_ff1b15));
                    tvRedPacketGiveUp.setVisibility(View.GONE);
                    tvRedPacketWatchVideo.setText("返回");

                }
            });
        }
    }
}
