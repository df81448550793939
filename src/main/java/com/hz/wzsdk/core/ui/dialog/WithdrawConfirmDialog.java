/*
 * Asks the user to confirm a withdrawal by showing a title and an amount, with a banner ad
 * underneath. Taps on the get button go to a caller-set ClickCallback, and the dialog does not
 * dismiss itself. Here the countdown listener is registered in initListener instead of initView.
 * initListener uses tvGet and mtvBtnCountDown, which initView looks up, so it depends on initView
 * having already run.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;

/**
 * description: 提现确认弹框
 */
public class WithdrawConfirmDialog extends AdDialog {
    private Activity activity;
    private ClickCallback callback;
    private String title,amount;
    private TextView tvTitle,tvGet;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvTips,tvTips,mtvBtnCountDown;


    public  interface ClickCallback{
        void onClickBtn();
    }
    public void setClickCallback(ClickCallback callback){
        this.callback=callback;
    }

    /**
     * amount is shown as-is in the tips view; no formatting is applied.
     */
    public WithdrawConfirmDialog(Activity activity,  String title, String amount) {
        super(activity);
        this.activity = activity;
        this.amount=amount;
        this.title = title;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }


    @Override
    public void initListener() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps within the double-click window are ignored, and the dialog stays
                // open after the callback.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (callback!=null){
                    callback.onClickBtn();
                }

            }
        });

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long currentIndex) {
                // At zero the get button is enabled and the overlay hidden; this branch never
                // disables the button. For example, 5 only shows "5" in the overlay.
                if (currentIndex<=0){
                    tvGet.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                }else {
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(currentIndex+"");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_confirm;
    }

    @Override
    public void initView() {
        tvTitle=findViewById(R.id.tv_title);
        tvGet=findViewById(R.id.tv_get);
        flAdContainer=findViewById(R.id.fl_ad_container);
        mtvTips=findViewById(R.id.mtv_tips);
        mtvBtnCountDown=findViewById(R.id.mtv_btn_count_down);
        tvTitle.setText(title);
        mtvTips.setContentText(amount);

        //banner广告
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

    }
}
