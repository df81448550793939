/*
 * Centered dialog that offers to open a task early at the given price, with two buttons and a
 * banner ad. It cannot be cancelled with back or by touching outside. The countdown from the
 * AdDialog listener locks both buttons while it is positive, then unlocks them. Button clicks are
 * passed to the OnTwobtnCallback set through setCallBack; with no callback, clicks do nothing.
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
 * describe: 提示框（取消 + 确定）
 */
public class ActivateOpenDialog extends AdDialog {

    private Activity activity;
    private MultipleTextView tvContent;
    private TextView tvLeftBtn, tvRightBtn;
    private MultipleTextView mtvBtnCountDown;
    private FrameLayout flAdContainer;
    private OnTwobtnCallback mListener;
    /**
     * Shown in the message; set only in the constructor.
     */
    private double taskPrice;

    public ActivateOpenDialog(Activity mActivity, double taskPrice) {
        super(mActivity);
        this.activity = mActivity;
        this.taskPrice = taskPrice;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, .78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_activate_open;
    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvLeftBtn = findViewById(R.id.tv_left_btn);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        flAdContainer = findViewById(R.id.fl_ad_container);
        // The price is joined as a double, so 5 shows as "5.0" and 0.3 as "0.3".
        tvContent.setPrefixText("恭喜您获得抢先开启" + taskPrice + "元任务的机会");
        //设置广告父类倒计时监听
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long countDown) {
                // A countdown of zero or less unlocks both buttons and hides the counter. Any
                // positive value locks the buttons and shows the remaining value, for example 3
                // becomes "3".
                if (countDown <= 0) {
                    tvLeftBtn.setEnabled(true);
                    tvRightBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);

                } else {
                    tvLeftBtn.setEnabled(false);
                    tvRightBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(countDown + "");
                }
            }
        });
        // Both the banner id and the ad location are read from static config beans, which must
        // already be loaded when the view is built.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

    }

    @Override
    public void initListener() {
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps repeated in quick succession on the same view are dropped.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (mListener != null) mListener.leftClick();
            }
        });
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (mListener != null) mListener.rightClick();
            }
        });
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setCallBack(OnTwobtnCallback em_TwobtnCallBack) {
        mListener = em_TwobtnCallBack;
    }

    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }

}
