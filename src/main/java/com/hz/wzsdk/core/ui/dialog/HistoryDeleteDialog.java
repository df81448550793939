/*
 * Asks the user to confirm deleting local history in a centred popup that cannot be cancelled,
 * with two buttons and a banner ad. initView finds the views, registers the ad countdown and loads
 * the banner. The countdown hides and disables the buttons while it runs. initListener then
 * forwards each button to the optional OnTwobtnCallback before dismissing. The four boolean
 * overrides answer the base class's feature hooks.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;

/**
 * 删除本地历史记录
 */
public class HistoryDeleteDialog extends AdDialog {
    /**
     * Optional. While null, both buttons only dismiss the dialog.
     */
    private OnTwobtnCallback mListener;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private LinearLayout llBtn;
    private Activity activity;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;

    public HistoryDeleteDialog(Activity context) {
        super(context);
        this.activity = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_history;
    }

    @Override
    public void initListener() {
        // The callback runs first and dismiss second, so the caller acts while the dialog is still
        // showing. Fast repeat taps return early.
        tvLeftBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (mListener != null) {
                mListener.leftClick();
            }
            dismiss();
        });

        tvRightBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (mListener != null) {
                mListener.rightClick();
            }
            dismiss();
        });
    }

    @Override
    public void initView() {
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvLeftBtn = findViewById(R.id.tv_left_btn);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        llBtn = findViewById(R.id.ll_btn);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        // Registered here after every view it touches has been looked up, so the callback never
        // sees unassigned fields.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                // Example: a timer of 3 hides llBtn, disables both buttons and shows "3". Once the
                // timer reaches 0 or below, the row comes back enabled and the number is hidden.
                if (timer <= 0) {
                    tvLeftBtn.setEnabled(true);
                    tvRightBtn.setEnabled(true);
                    llBtn.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvLeftBtn.setEnabled(false);
                    tvRightBtn.setEnabled(false);
                    llBtn.setVisibility(View.GONE);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText("" + timer);
                }
            }
        });
        AdManager.getInstance().showBanner(activity, flAdContainer,
                AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    /**
     * All four base-class hooks answer true here. IndexNoticeDialog answers false for closeEnable
     * and rightUpcloseEnable.
     */
    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    /**
     * Replaces any earlier callback. Passing null turns both buttons into plain close buttons.
     */
    public void setCallBack(OnTwobtnCallback onTwobtnCallback) {
        this.mListener = onTwobtnCallback;
    }

    /**
     * leftClick fires from tvLeftBtn and rightClick from tvRightBtn, each just before the dialog
     * dismisses.
     */
    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }
}
