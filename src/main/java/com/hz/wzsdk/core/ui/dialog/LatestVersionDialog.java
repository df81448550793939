/*
 * Shows a non-cancelable version notice with a banner ad and a contact-service button. The button
 * is enabled when the base class's ad countdown reaches zero or less. Unlike the risk and brush
 * dialogs, a click here both opens WeChat customer service and closes this dialog.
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
import com.hz.wzsdk.core.bll.CustomServiceManager;

/**
 * 版本提示弹框
 */
public class LatestVersionDialog extends AdDialog {

    private MultipleTextView mtvContactService;
    private Activity activity;
    /**
     * Looked up in initView but never written to afterwards, so the title comes from the layout.
     */
    private TextView tvExitTitle;
    private FrameLayout flAdContainer;

    public LatestVersionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_latest_version_layout;
    }

    @Override
    public void initView() {
        tvExitTitle = findViewById(R.id.tv_exit_title);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        flAdContainer = findViewById(R.id.fl_ad_container);

        // Needs the Activity stored in the constructor, which is why it is kept as a field.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // A countdown value of zero or less enables the button, and nothing disables it
                // again.
                if (timer <= 0) {
                    mtvContactService.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Customer service is opened first and then the dialog is dismissed.
                CustomServiceManager.getInstance().jumpToWxCustomer();
                dismiss();
            }
        });
    }

    /**
     * All three base-class switches are on.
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
