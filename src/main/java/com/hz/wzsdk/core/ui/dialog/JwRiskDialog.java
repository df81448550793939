/*
 * Shows a non-cancelable risk-control notice with the user's visitor and member IDs and a banner
 * ad. The contact-service button is enabled once the base class's ad countdown reports zero or
 * less, and a click on it opens WeChat customer service without closing the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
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
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * 风控提示弹框
 */
public class JwRiskDialog extends AdDialog {

    private TextView tvTips;
    private FrameLayout flAdContainer;
    private TextView tvId;
    /**
     * Stored for the showBanner call in initView.
     */
    private Activity activity;
    private MultipleTextView mtvContactService;

    public JwRiskDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_jw_risk;
    }

    @Override
    public void initView() {
        tvTips = findViewById(R.id.tv_tips);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        tvId = findViewById(R.id.tv_id);

        // A member ID that is empty or "0" shows only the device ID. A null MineInfo leaves tvId
        // untouched.
        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (minInfo != null) {
            if (TextUtils.isEmpty(minInfo.getMemberId()) || "0".equals(minInfo.getMemberId())) {
                tvId.setText("游客ID:" + minInfo.getDevId());
            } else {
                tvId.setText("游客ID:" + minInfo.getDevId() + " 会员ID:" + minInfo.getMemberId());
            }
        }
        // The banner goes into flAdContainer, using the second banner ID and the pop-top ad
        // location from global config.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // Enabling happens only at zero or below, and nothing disables the button again.
                if (timer <= 0) {
                    mtvContactService.setEnabled(true);
                }
            }
        });

        // The click handler is registered here rather than in initListener, which is left empty.
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Interval, banner and close are all switched on, as in JwBrushDialog.
     */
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
}
