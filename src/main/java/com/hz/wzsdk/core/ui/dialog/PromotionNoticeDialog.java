/*
 * Shows a centred dialog that cannot be cancelled and holds a banner ad and one action button. The
 * button stays disabled while the ad countdown from AdDialog is running. When the countdown
 * reaches zero, the button is enabled. Clicking it dismisses the dialog and opens the
 * "PROMOTION_RULE" quick target with the argument "invite". initListener depends on tvBtn, which
 * initView looks up, so the views must exist before the listener is attached.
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
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * 推广规则提示弹窗
 */
public class PromotionNoticeDialog extends AdDialog {
    private Activity activity;
    private MultipleTextView tvBtn;
    private MultipleTextView mtvBtnCountDown;
    private FrameLayout flAdContainer;

    public PromotionNoticeDialog(Activity context) {
        super(context);
        activity = context;
        // Neither the back key nor a touch outside closes the dialog, so the action button is its
        // way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public void initView() {
        tvBtn = (MultipleTextView) findViewById(R.id.tv_btn);
        mtvBtnCountDown = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // Using <= 0 means both zero and any negative value count as finished, so the
                // button cannot stay locked on an overshoot.
                if (timer <= 0) {
                    tvBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    // The remaining count is shown as plain text, for example timer 5 becomes "5".
                    mtvBtnCountDown.setContentText(timer + "");
                }
            }
        });

        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_promotion_rule;
    }

    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so the dialog is not dismissed and the quick
                // target is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                dismiss();
                // The dialog is dismissed first. The stored activity is then used to start the
                // quick target.
                QuickManager.INSTANCE.startWithAndroid(activity, "PROMOTION_RULE", "invite");
            }
        });
    }

    @Override
    public boolean closeEnable() {
        // Tells AdDialog that this dialog does not enable its close control.
        return false;
    }
}
