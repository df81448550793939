/*
 * Shows a centered, non-cancelable two-button dialog whose title, body and button labels all come
 * from the constructor, with a banner ad in its ad container. initView fills the texts, registers
 * a countdown listener that enables both buttons once the count reaches zero, and then requests
 * the banner. initListener makes each button call the optional callback and then dismiss.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class FddSigningDialog extends AdDialog {
    private Activity activity;
    /**
     * Caller-supplied texts, held until initView copies them into the views.
     */
    private String tittle, content, leftBtnName, rightBtnName;
    private TextView tvTittle, tvLeftBtn, tvRightBtn, tvContent, tvTips;
    private OnTwobtnCallback mListener;
    private MultipleTextView tvBtn;
    private ImageView ivDialogIcon;
    private FrameLayout flAdContainer;

    public FddSigningDialog(Activity context, String tittle, String content, String leftBtnName, String rightBtnName) {
        super(context);
        this.activity = context;
        this.tittle = tittle;
        this.content = content;
        this.leftBtnName = leftBtnName;
        this.rightBtnName = rightBtnName;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fdd_signing_layout;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public void initView() {
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvBtn = (MultipleTextView) findViewById(R.id.tv_btn);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvLeftBtn = (TextView) findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
        ivDialogIcon = (ImageView) findViewById(R.id.iv_dialog_icon);
        tvTittle.setText(tittle);
        tvContent.setText(content);
        tvLeftBtn.setText(leftBtnName);
        tvRightBtn.setText(rightBtnName);
        // The ad container must be found before the showBanner call at the end of this method,
        // which renders into it.
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                // Logs every tick with its remaining count; only a count of zero or below enables
                // the buttons.
                LogUtils.d("弹窗广告倒计时是否结束：" + l);
                if (l <= 0) {
                    tvLeftBtn.setEnabled(true);
                    tvRightBtn.setEnabled(true);
                }
            }
        });
        // Requests the second banner id at the popup-top placement from the shared config beans.
        // Both beans are dereferenced without checks, so they must be loaded before the dialog is
        // shown.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        tvLeftBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Callback first, then dismiss, so a missing callback still closes the dialog.
            if (mListener != null)
                mListener.leftClick();
            dismiss();
        });
        tvRightBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (mListener != null)
                mListener.rightClick();
            dismiss();
        });

    }

    /**
     * The only flag overridden here that returns true; hasInterval, closeEnable and bannerEnable
     * return false.
     */
    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    public void setCallBack(OnTwobtnCallback listener) {
        this.mListener = listener;
    }

    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }

}
