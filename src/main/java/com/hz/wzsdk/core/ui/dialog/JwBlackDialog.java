/*
 * Shows a non-cancelable centered notice with the given tip text, the user's visitor and member
 * IDs, and a banner ad. The close control only works once the ad countdown has reached zero, which
 * also enables the contact-service button. Closing first notifies the optional DismissCallback and
 * then dismisses. Within this class the close control is the only path that dismisses the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * 黑名单提示弹窗，广告倒计时结束后才可关闭
 */
public class JwBlackDialog extends AdDialog {


    private FrameLayout flAdContainer;
    private TextView tvId;
    private MultipleTextView mtvContactService;
    /**
     * Becomes true at the first countdown value of 0 or below and is never reset.
     */
    private boolean isCountDown = false;
    private Activity activity;
    private String tips;
    private DismissCallback dismissCallback;
    private TextView tvTips;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public JwBlackDialog(Activity activity, String tips) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_jw_black;
    }

    @Override
    public void initListener() {
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens customer service but leaves the dialog showing.
                CustomServiceManager.getInstance().jumpToWxCustomer();

            }
        });
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Taps before the countdown ends are ignored; the callback runs before dismiss.
                if (isCountDown) {
                    if (dismissCallback!=null){
                        dismissCallback.onClickDismissBtn();
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initView() {
        tvTips = findViewById(R.id.tv_tips);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvId = findViewById(R.id.tv_id);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        tvTips.setText(tips);
        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        // With no user info, no ID line is written. The member ID is appended only when it is
        // non-empty and not "0", e.g. visitor ID 88 with member ID "0" shows only the visitor ID.
        if (minInfo != null) {
            if (!TextUtils.isEmpty(minInfo.getMemberId()) && !"0".equals(minInfo.getMemberId())) {
                tvId.setText("游客ID:" + minInfo.getDevId() + " " + "会员ID:" + minInfo.getMemberId());
            } else {
                tvId.setText("游客ID:" + minInfo.getDevId());
            }
        }
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                if (timer <= 0) {
                    mtvContactService.setEnabled(true);
                    isCountDown = true;
                }
            }
        });

    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }
    /**
     * Called only when the user closes through the close control, not on other dismissals.
     */
    public interface DismissCallback {
        void onClickDismissBtn();
    }
}
