/*
 * Shows a WeChat authorization failure dialog with a banner ad and two buttons whose taps go to a
 * caller-supplied OnTwobtnCallback. initView registers an OnAdListener whose onCountDown keeps
 * both buttons disabled and shows the remaining count while the timer is positive, then enables
 * them and hides the counter. initListener dereferences tvLeftBtn and tvRightBtn, so initView must
 * assign them before it runs.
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

public class WxAuthFailDialog extends AdDialog {
    private Activity activity;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private MultipleTextView mtvBtnCountDown;
    private FrameLayout flAdContainer;

    public WxAuthFailDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public void initListener() {
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Taps do not dismiss the dialog here; closing or retrying is left to the
                // callback. With no callback set, a tap does nothing.
                if (null != mListener) mListener.leftClick();
            }
        });
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (null != mListener) mListener.rightClick();
            }
        });
    }

    @Override
    public void initView() {
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvLeftBtn = findViewById(R.id.tv_left_btn);
        tvRightBtn = findViewById(R.id.tv_right_btn);

        //倒计时设置
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // For example, timer 3 disables both buttons and shows "3"; timer 0 or below
                // enables them, hides the counter and clears its text.
                if (timer <= 0) {
                    tvLeftBtn.setEnabled(true);
                    tvRightBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    mtvBtnCountDown.setContentText("");
                } else {
                    tvLeftBtn.setEnabled(false);
                    tvRightBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer + "");
                }

            }
        });

        //banner广告处理
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx_auth_fail;
    }

    /**
     * Null until setCallBack is called; passing null again turns the buttons back into no-ops.
     */
    private OnTwobtnCallback mListener;

    public void setCallBack(OnTwobtnCallback onTwobtnCallback) {
        this.mListener = onTwobtnCallback;
    }

    /**
     * leftClick is fired by tv_left_btn and rightClick by tv_right_btn.
     */
    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }

}
