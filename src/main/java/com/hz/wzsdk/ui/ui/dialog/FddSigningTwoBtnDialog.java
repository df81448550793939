/*
 * Shows a centered, non-cancelable two-button dialog with caller-supplied title, body and labels,
 * plus a banner ad in its ad container. initView fills the texts, requests the banner, and then
 * registers a countdown listener that enables both buttons at zero. initListener makes each button
 * notify the optional OnTwobtnCallback and then dismiss.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class FddSigningTwoBtnDialog extends AdDialog {

    private int showService, resId;
    private Activity activity;
    private FrameLayout flAdContainer;
    private TextView tvContent;
    private String title;
    private String content;
    private String leftBtnName;
    private String rightBtnName;
    private TextView tvTittle, tvLeftBtn, tvRightBtn;

    private OnTwobtnCallback mListener;

    /**
     * Window setup runs before the fields are stored; the texts are read only later, in initView.
     */
    public FddSigningTwoBtnDialog(Activity context, String title, String content, String leftBtnName, String rightBtnName) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
        this.activity = context;
        this.title = title;
        this.content = content;
        this.leftBtnName = leftBtnName;
        this.rightBtnName = rightBtnName;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fdd_signing_two_btn_layout;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    /**
     * Read when a button is clicked, so setting it any time before the first press is enough.
     */
    public void setCallBack(OnTwobtnCallback listener) {
        this.mListener = listener;
    }

    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }

    @Override
    public void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        // Must be found before showBanner below, which renders into it.
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
        tvLeftBtn = (TextView) findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
        tvTittle.setText(title);
        tvContent.setText(content);
        tvLeftBtn.setText(leftBtnName);
        tvRightBtn.setText(rightBtnName);
        // Both config beans are dereferenced without null checks, so they must be loaded before
        // the dialog is shown. Here the banner is requested before the countdown listener is
        // registered.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                LogUtils.d("弹窗广告倒计时是否结束：" + l);
                // Ticks above zero are only logged; at zero or below both buttons become enabled.
                if (l <= 0) {
                    tvLeftBtn.setEnabled(true);
                    tvRightBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initListener() {
        tvLeftBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Callback first, then dismiss, so the dialog closes even when no callback was set.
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


}
