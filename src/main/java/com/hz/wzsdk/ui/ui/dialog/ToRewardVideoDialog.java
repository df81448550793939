/*
 * Shows a prompt with a banner ad that sends the user to a video page to raise earnings. initView
 * picks the tip text from upGrade and loads the banner. initListener wires the go button, the
 * continue button and the ad countdown, which enables both buttons once it reaches zero or below.
 * The go button logs a click stat, chooses the destination from the task's cultivation type, and
 * then dismisses the dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public class ToRewardVideoDialog extends AdDialog {

    private Activity activity;
    private TextView tvGet;
    private TextView tvContinueTask;
    private FrameLayout flAdContainer;
    /**
     * A value of 1 selects the tip about raising the next task's bonus; any other value selects
     * the tip about triggering the God of Wealth blessing.
     */
    private int upGrade;
    private MultipleTextView mtvTips;
    private MultipleTextView mtvBtnCountDown;
    private MultipleTextView tvTips;
    private TextView tvTitle;
    /**
     * May be null; a null bean falls back to the default draw-video page in the go handler.
     */
    private TaskMainBean taskMainBean;

    public ToRewardVideoDialog(Activity activity, int upGrade, TaskMainBean taskMainBean) {
        super(activity);
        this.activity = activity;
        this.upGrade = upGrade;
        this.taskMainBean = taskMainBean;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_profit;
    }

    @Override
    public void initListener() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The stat is recorded before routing, so it counts even when the SDK check below
                // fails.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click_in_pop_succeed.key, DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click_in_pop_succeed.loc, true);
                // Type 2 goes to the short-video page only if DJXSdk has started, and type 3 goes
                // to the song-guessing draw-video page only if DPSdk has started. Otherwise a
                // toast asks the user to exit and retry. Any other type opens the draw-video page
                // with the toRewardVideo argument.
                if (taskMainBean != null && taskMainBean.getCultivationType() == 2) {
                    if (DJXSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(activity, "SHORT_VIDEO");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else if (taskMainBean != null && taskMainBean.getCultivationType() == 3) {
                    if (DPSdk.isStartSuccess()) {
                        QuickManager.INSTANCE.startWithAndroid(activity, "DRAW_VIDEO_GUESSING_SONGS");
                    } else {
                        ToastUtils.toast("网络出现点小问题，请退出后重试");
                    }
                } else {
                    QuickManager.INSTANCE.startWithAndroid(activity, "DRAW_VIDEO", "toRewardVideo");
                }
                // Runs on every branch, including after the failure toast, so the dialog closes
                // whether or not a page was opened.
                dismiss();
            }
        });
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long countDown) {
                // At zero or below both buttons are enabled and the counter is hidden; a positive
                // value only updates the counter and leaves the buttons' enabled state untouched.
                if (countDown <= 0) {
                    tvGet.setEnabled(true);
                    tvContinueTask.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText("" + countDown);
                }
            }
        });
        // Continue only closes the dialog, with no stat recorded and no fast-double-click guard.
        tvContinueTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        tvGet = (TextView) findViewById(R.id.tv_get);
        tvContinueTask = (TextView) findViewById(R.id.tv_continue_task);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        mtvTips = (MultipleTextView) findViewById(R.id.mtv_tips);
        mtvBtnCountDown = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);
        if (upGrade == 1) {
            mtvTips.setSuffixText("页面，有机会提升下次任务奖金");
        } else {
            mtvTips.setSuffixText("页面，有机会触发财神赐福");
        }
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }
}
