/*
 * Tells the user a withdrawal failed, with one action button and a banner ad. Button taps go to
 * ClickCallback. The inherited close area mRlClose works only after the countdown has reached
 * zero, which the isCountDown flag records. The countdown listener sets that flag and the close
 * listener reads it. When closing, it calls DismissCallback first and then dismisses.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;

/**
 * description: 提现失败弹框
 */
public class WithdrawFailedDialog extends AdDialog {
    private Activity activity;
    private ClickCallback callback;
    private DismissCallback dismissCallback;
    private MultipleTextView tvBtn;
    private MultipleTextView mtvBtnCountDown;
    private FrameLayout flAdContainer;
    /**
     * Despite the name, it is true once the countdown has finished. It starts false, so taps on
     * close before the first countdown callback are ignored.
     */
    private boolean isCountDown=false;

    public  interface ClickCallback{
        void onClickBtn();
    }
    public interface DismissCallback{
        void onClickDismissBtn();
    }
    public void setClickCallback(ClickCallback callback){
        this.callback=callback;
    }
    public void setDismissCallback(DismissCallback dismissCallback){
        this.dismissCallback=dismissCallback;
    }

    public WithdrawFailedDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_failed_layout;
    }

    @Override
    public void initView() {
        tvBtn=findViewById(R.id.tv_btn);
        flAdContainer=findViewById(R.id.fl_ad_container);
        mtvBtnCountDown=findViewById(R.id.mtv_btn_count_down);

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long currentIndex) {
                // Zero or below enables the button, hides the overlay and allows closing. Any
                // positive value disables the button, shows the count and blocks closing; for
                // example, 2 shows "2".
                if (currentIndex<=0){
                    tvBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    isCountDown=true;
                }else {
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(currentIndex+"");
                    isCountDown=false;
                }
            }
        });

        //banner广告
        if (AdConfig.mAdConfigBean != null && ContentConfig.mBaseFinalBean != null)
            AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

    }

    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;

                if(callback!=null){
                    callback.onClickBtn();
                }
            }
        });
        // mRlClose is inherited from AdDialog; this replaces its click handling so closing waits
        // for the countdown.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // The close tap does nothing until the countdown has finished; after that it
                // notifies dismissCallback and then dismisses.
                if (isCountDown){
                    if(dismissCallback!=null){
                        dismissCallback.onClickDismissBtn();
                    }
                    dismiss();
                }

            }
        });
    }
}
