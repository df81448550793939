/*
 * Floating button that plays a rewarded mixed video ad on tap. After a rewarded close it queues a
 * success dialog and then starts a cooldown countdown in its title. String events show or hide the
 * button, or record a reward and chain an interstitial before the same close handling. isReward
 * and isClosedAd are reset at each video start so that a rewarded close is handled once.
 * isCountDown blocks taps while the cooldown runs. The presenter's config call sets isShowKYD,
 * which is passed to the success dialog.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.KanYiDaoBean;
import com.hz.wzsdk.core.iview.IKanYiDaoView;
import com.hz.wzsdk.core.presenter.KanYiDaoPresenter;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.ProgressTaskDialog;
import com.hz.wzsdk.core.utils.CountdownUtils;

public class FloatImAdView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver, IKanYiDaoView {
    @InjectPresenter
    public KanYiDaoPresenter mPresenter;

    private TextView tv_title;
    /**
     * True from the start of the title countdown until its finish callback; the click handler
     * returns early while it is set.
     */
    private boolean isCountDown = false;
    /**
     * Stays 0 until kanYiDaoSuccess delivers a value.
     */
    private int isShowKYD = 0;
    private Activity activity;

    public FloatImAdView(Activity context) {
        super(context);
        this.activity = context;
        NetworkUtils.addNetworkChangeObserver(this);
    }

    private RxTimerUtils rxTimerUtils;

    @Override
    public int getLayout() {
        return R.layout.layout_im_ad_float;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (null == mFloatView) return;
        tv_title = mFloatView.findViewById(R.id.tv_title);

        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //倒计时中不响应点击
                if (isCountDown) {
                    return;
                }
                // The stat is recorded before the video request, so taps whose ad later fails are
                // still counted.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_video_show.key, DelayPutStatHelper.DelayPutStatMnum.im_video_show.loc, true);
                showRewardAdVideo();
            }
        });

        // Fetched here and again on every show event, so isShowKYD can change between dialogs.
        mPresenter.kanYiDaoCfg();
    }

    @Override
    public void layout(WindowManager.LayoutParams params) {

    }

    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);
        if (msg instanceof String) {
            if (StringUtils.equals((String) msg, "Show_FloatImAdView")) {
                if (!isShown()) {
                    show();
                    mPresenter.kanYiDaoCfg();
                }
            } else if (StringUtils.equals((String) msg, "Hide_FloatImAdView")) {
                if (isShown()) {
                    hide();
                }
            } else if ("custom_reward_ad_finishimfloat".equals(msg)) {
                // Marks the reward before the interstitial, so closing that ad takes the success
                // branch of onAdClose.
                isReward = true;
                AdManager.getInstance().afterInterstitialAd(activity, new AdManager.OnAdCloseListener() {
                    @Override
                    public void onClosed() {
                        // onAdClose builds and queues dialogs, so it is posted to the activity's
                        // UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAdClose();
                            }
                        });
                    }

                    @Override
                    public void onShowAd(WzAdInfo mAdInfo) {

                    }

                    @Override
                    public void reloadAd(int type) {

                    }

                    @Override
                    public void reward() {

                    }
                });
            }
        }
    }

    public void showCountDown() {
        // Registers the task key, cancels any earlier timer kept in the title's tag, then starts a
        // new timer only if CountdownUtils reports the key.
        CountdownUtils.get().addTaskKey("floatImAd");
        if (tv_title.getTag() instanceof RxTimerUtils) {
            ((RxTimerUtils) tv_title.getTag()).cancel();
        }
        if (CountdownUtils.get().isExitsTaskKey("floatImAd")) {
            isCountDown = true;
            CountdownUtils.get().setImFloatTextTimer(tv_title, "floatImAd", "floatImAd", new CountdownUtils.TimerCallback() {
                @Override
                public void finish() {
                    isCountDown = false;
                }
            });
        }
    }

    @Override
    public void remove() {
        super.remove();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    public void onConnect(boolean iswifi) {

    }

    @Override
    public void onDisconnect() {

    }

    /**
     * Set by the reward callback or the finish event, and read by onAdClose to pick the success or
     * failure dialog.
     */
    private boolean isReward = false;
    /**
     * Set only on the rewarded branch, so later closes for the same video are ignored. Unrewarded
     * closes are not blocked and each one queues a failure dialog.
     */
    private boolean isClosedAd = false;

    //观看视频
    private void showRewardAdVideo() {
        // Cleared on every start, including the replay for reload type 5, so a new video is judged
        // on its own.
        isClosedAd = false;
        isReward = false;
        AdManager.getInstance().showMixVideoAd(activity, ContentConfig.mBaseFinalBean.getHzAdLocation().getImvideo(), "imfloat", new AdManager.OnAdCloseListener() {
            @Override
            public void onClosed() {
                onAdClose();
            }

            @Override
            public void onShowAd(WzAdInfo mAdInfo) {

            }

            @Override
            public void reloadAd(int type) {
                // Type 5 replays the video and type 1 queues a failure dialog; any other type does
                // nothing.
                if (type == 5) {
                    //类型5时重新展示视频
                    showRewardAdVideo();

                } else if (type == 1) {
                    //类型1时提示播放失败
                    CommonDialog mFailDialog = new CommonDialog(activity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
                    DialogQueueManager.INSTANCE.addTask(activity, mFailDialog);
                }
            }

            @Override
            public void reward() {
                isReward = true;
            }
        });
    }

    private void onAdClose() {
        // Once a rewarded close has queued the success dialog, later close callbacks return here.
        if (isClosedAd) {
            return;
        }
        if (isReward) {
            isClosedAd = true;
            ProgressTaskDialog mProgressTaskDialog = new ProgressTaskDialog(activity, "提升成功", "请继续观看视频获得更多提升", "好友加速", "继续提升", R.drawable.ic_ad_up, isShowKYD);
            DialogQueueManager.INSTANCE.addTask(activity, mProgressTaskDialog);
            mProgressTaskDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss() {
                    // Saves the dismiss time under this key before the countdown starts.
                    SPUtils.putLong("loop_watch_reward_time_floatImAd", System.currentTimeMillis());
                    showCountDown();
                }

                @Override
                public void onResume() {

                }
            });
        } else {
            //广告没看完
            CommonDialog mFailDialog = new CommonDialog(activity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
            DialogQueueManager.INSTANCE.addTask(activity, mFailDialog);
        }
    }

    //看一道
    @Override
    public void kanYiDaoSuccess(KanYiDaoBean infoBean) {
        if (null != infoBean) {
            // A null bean leaves the previous value in place.
            isShowKYD = infoBean.getIsShow();
        }

    }

    @Override
    public void kanYiDaoFailed(String msg) {

    }

}
