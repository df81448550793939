/*
 * Shows the result of a spin: a title, optional text, the prize amount, an optional return-reward
 * block and an optional withdrawal hint, together with a banner ad and a countdown-locked button.
 * There are two constructors, and the shorter one leaves endTime null, so the return-reward block
 * stays hidden. initView fills the views, may fetch user info asynchronously for the hint,
 * registers the countdown listener and starts the banner. Tapping the button dismisses the dialog
 * first and then calls the ClickCallback.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.utils.AccountInfoUtils;

/**
 * 转盘结果
 */
public class TaskTurnResultDialog extends AdDialog {

    private TextView tvTittle;
    private TextView tvContent;
    private MultipleTextView tvBtn;
    private FrameLayout flAdContainer;
    private String tittle;
    private String btnName;
    private ImageView ivDialogIcon;
    private int resId;
    private MultipleTextView mtvBtnCountDown;
    private Activity activity;
    private String content;
    private String amount;
    private MultipleTextView mtvContentMoney;
    private boolean isShowTips;

    //回归奖励
    private LinearLayout llRegressReward;
    private MultipleTextView mtvAgainReward;
    private MultipleTextView mtvRegressReward;
    private ShapeTextView stvEndTime;


    public TaskTurnResultDialog(Activity context, String tittle, String content, String btn, String amount, boolean isShowTips, int resId) {
        super(context);
        this.activity=context;
        this.tittle = tittle;
        this.btnName = btn;
        this.resId=resId;
        this.content=content;
        this.amount=amount;
        this.isShowTips=isShowTips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }
    /**
     * Set only by the longer constructor; with the shorter one these keep their defaults of 0f,
     * 0f, null and 0.
     */
    private float againReward;
    private float regressReward;
    private String endTime;
    private int isReturnRewardPop;

    public TaskTurnResultDialog(Activity context, String tittle, String content, String btn, String amount, boolean isShowTips, int resId,String endTime,float againReward,float regressReward,int isReturnRewardPop) {
        super(context);
        this.activity=context;
        this.tittle = tittle;
        this.btnName = btn;
        this.resId=resId;
        this.content=content;
        this.amount=amount;
        this.isShowTips=isShowTips;
        this.againReward=againReward;
        this.regressReward=regressReward;
        this.endTime=endTime;
        this.isReturnRewardPop=isReturnRewardPop;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_turn_result_layout;
    }



    @Override
    public void initView() {
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
        tvBtn = (MultipleTextView) findViewById(R.id.tv_btn);
        ivDialogIcon = (ImageView) findViewById(R.id.iv_dialog_icon);
        tvTittle.setText(tittle);
        tvBtn.setContentText(btnName);
        flAdContainer=(FrameLayout)findViewById(R.id.fl_ad_container);
        mtvBtnCountDown=(MultipleTextView)findViewById(R.id.mtv_btn_count_down);
        tvContent=(TextView) findViewById(R.id.tv_content);

        llRegressReward=(LinearLayout)findViewById(R.id.ll_regress_reward);
        mtvAgainReward=(MultipleTextView)findViewById(R.id.mtv_again_reward);
        mtvRegressReward=(MultipleTextView)findViewById(R.id.mtv_regress_reward);
        stvEndTime=(ShapeTextView)findViewById(R.id.stv_end_time);

        // The return-reward block appears only when endTime is non-empty and isReturnRewardPop is
        // not 1. For example, endTime set with flag 0 shows it, endTime set with flag 1 hides it,
        // and an empty endTime hides it whatever the flag.
        if(!TextUtils.isEmpty(endTime)){
            if(isReturnRewardPop==1){
                llRegressReward.setVisibility(View.GONE);
            }else{
                llRegressReward.setVisibility(View.VISIBLE);
                stvEndTime.setText("回归奖励截止至"+endTime);
                // Both reward floats are formatted by AccountInfoUtils.floatToString before
                // display.
                mtvAgainReward.setContentText(AccountInfoUtils.floatToString(againReward));
                mtvRegressReward.setContentText(AccountInfoUtils.floatToString(regressReward));
            }
        }else{
            llRegressReward.setVisibility(View.GONE);
        }


        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        mtvContentMoney=(MultipleTextView)findViewById(R.id.mtv_content_money);
        // The amount string is displayed as passed, with no formatting here.
        mtvContentMoney.setContentText(amount);

        TextView tvAmountTips=(TextView) findViewById(R.id.tv_amount_tips);
        if(isShowTips){
            // The user info request completes later, so the hint stays in its layout state until
            // the callback hides or fills it; a null MineInfo or onFail hides it.
            // getSuitableAmountToGame receives 0, the user's balance, the withdrawal config held
            // by TaskTurnWatchAdDialog and 2. An empty result hides the hint; otherwise the result
            // is rendered as HTML.
            DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
                @Override
                public void onUserInfo(MineInfo minInfo) {
                    if(minInfo!=null){
                        String  targetStr=AccountInfoUtils.getSuitableAmountToGame(0,minInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfigBean(), 2);
                        if(TextUtils.isEmpty(targetStr)){
                            tvAmountTips.setVisibility(View.GONE);
                        }else{
                            tvAmountTips.setVisibility(View.VISIBLE);
                            tvAmountTips.setText(Html.fromHtml(targetStr));
                        }
                    }else{
                        tvAmountTips.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFail(String msg) {
                    tvAmountTips.setVisibility(View.GONE);
                }
            });
        }else{
            tvAmountTips.setVisibility(View.GONE);
        }


        // A positive time disables the button and shows, for example, " ( 5 ) " plus the number in
        // the countdown view; zero or less enables the button and hides that view.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long time) {
                if(time<=0){
                    tvBtn.setEnabled(true);
                    tvBtn.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvBtn.setSuffixText(" ( "+time+" ) ");
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(""+time);
                }
            }
        });

        AdManager.getInstance().showBanner(activity,flAdContainer,AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        ivDialogIcon.setImageResource(resId);
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are dropped before anything else happens. Dismissal comes
                // before onClickBtn, so the callback runs with the dialog already closing.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                dismiss();
                if(callback!=null){
                    callback.onClickBtn();
                }

            }
        });

    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    /**
     * Optional; without it, a tap only dismisses the dialog.
     */
    private ClickCallback callback;
    public void setClickCallback(ClickCallback callback){
        this.callback=callback;
    }
    public interface ClickCallback{
        void onClickBtn();
    }
}
