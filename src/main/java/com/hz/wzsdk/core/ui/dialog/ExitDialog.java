/*
 * Shows a dialog that tries to keep a leaving user by presenting today's reward, the withdrawable
 * amount and a task reward from an ExitTipBean, with a banner ad. initView fills the amounts,
 * choosing "0" for empty ones, and picks a tip line from the task status. It also reports a show
 * event through DelayPutStatHelper and requests the banner. Each button reports its own event,
 * notifies OnExitCallback and dismisses. The countdown listener shows the remaining time and
 * enables both buttons at zero. No code here disables them.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;

/**
 * 挽留弹窗
 */
public class ExitDialog extends AdDialog {
    private MultipleTextView mtvTodayAmount;
    private MultipleTextView mtvWithdrawalAmount;
    private MultipleTextView mtvTaskAmount ,mtvBtnCountDown;
    private View rlButton;
    private FrameLayout flAdContainer;
    private Activity activity;
    private TextView mTvExit;
    private TextView mTvGoEarn;
    private TextView tv_task_tip;
    private OnExitCallback mListener;
    /**
     * Must not be null, because initView calls its getters without a check.
     */
    private ExitTipBean mExitTipBean;

    public ExitDialog(Activity context, ExitTipBean exitTipBean) {
        super(context);
        mExitTipBean = exitTipBean;
        activity = context;
        // Back and outside taps are blocked, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78d);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_exit_dialog;
    }

    @Override
    public void initListener() {
        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports EXIT_APP_PAGE_CLICK, then calls exit() on the listener before
                // dismissing.
                DelayPutStatHelper.get()
                        .putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLICK.key, "");
                if (mListener != null) mListener.exit();
                dismiss();
            }
        });

        mTvGoEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is reported as EXIT_APP_PAGE_CLOSE and maps to cancel(), the path
                // where the user stays.
                DelayPutStatHelper.get()
                        .putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_CLOSE.key, "");
                if(mListener!=null){
                    mListener.cancel();
                }
                dismiss();

            }
        });
    }

    @Override
    public void initView() {
        mtvTodayAmount = findViewById(R.id.mtv_todayAmount);
        mtvWithdrawalAmount = findViewById(R.id.mtv_withdrawalAmount);
        tv_task_tip = findViewById(R.id.tv_task_tip);
        mtvTaskAmount = findViewById(R.id.mtv_taskAmount);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mTvExit = findViewById(R.id.tv_exit);
        mTvGoEarn = findViewById(R.id.tv_go_earn);
        rlButton  = findViewById(R.id.rl_button);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        // A null or empty amount shows "0" rather than a blank, and the same rule is used for all
        // three amounts.
        if(TextUtils.isEmpty(mExitTipBean.getToDayRewardAmount())){
            mtvTodayAmount.setContentText("0");
        }else{
            mtvTodayAmount.setContentText(mExitTipBean.getToDayRewardAmount());
        }

        if(TextUtils.isEmpty(mExitTipBean.getAvailableAmount())){
            mtvWithdrawalAmount.setContentText("0");
        }else{
            mtvWithdrawalAmount.setContentText(mExitTipBean.getAvailableAmount());
        }

        // Statuses 1, 2 and 3 each pick their own tip line; any other status keeps the text from
        // the layout.
        switch (mExitTipBean.getTaskStatus()){
            case 1:
                tv_task_tip.setText("完成当前任务可获得");
                break;
            case 2:
                tv_task_tip.setText("开启新任务最低可获得");
                break;
            case 3:
                tv_task_tip.setText("完成产品任务可获得");
                break;
        }

        if(TextUtils.isEmpty(mExitTipBean.getTaskReward())){
            mtvTaskAmount.setContentText("0");
        }else{
            mtvTaskAmount.setContentText(mExitTipBean.getTaskReward());
        }

        // The show event is reported each time initView runs, before the banner request.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_APP_PAGE_SHOW.key,"");

        // Both config beans are read without null checks, so they must be loaded before this
        // dialog is built.
        AdManager.getInstance().showBanner(activity,flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        // Example: timer 2 shows "2" in the countdown view; timer 0 enables both buttons and hides
        // the countdown.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                if(timer<=0){
                    mTvExit.setEnabled(true);
                    mTvGoEarn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                }else{
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer+"");
                }
            }
        });

    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return  true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public ExitDialog setListener(OnExitCallback onExitClickListener) {
        this.mListener = onExitClickListener;
        return this;
    }

    /**
     * external callback
     */
    public interface OnExitCallback {
        void exit();
        void cancel();
    }
}
