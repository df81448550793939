/*
 * Shows a centered, non-cancelable single-button dialog with caller-supplied title, body and
 * button label, an optional contact-service button, an optional tip line and a banner ad. The
 * countdown listener locks both buttons and shows the remaining count on the main button until the
 * count reaches zero. Unlike the sibling dialogs, the main button only notifies the ClickCallback
 * and leaves dismissal to it. The contact-service button jumps to customer service and closes the
 * dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class FddSigningOneBtnDialog extends AdDialog {
    private Activity activity;
    private String tittle, content, btnName;
    private TextView tvTittle, tvContent, tvTips;
    private MultipleTextView tvBtn;
    private MultipleTextView mtvContactService;
    private ImageView ivDialogIcon;
    private FrameLayout flAdContainer;
    private ClickCallback callback;
    /**
     * Shows the tip line when true and hides it otherwise.
     */
    private boolean showTips;
    /**
     * 1 shows the contact-service button, any other value hides it
     */
    private int showService;

    public FddSigningOneBtnDialog(Activity context, String tittle, String content, int showService, String btnName, boolean showTips) {
        super(context);
        this.activity = context;
        this.tittle = tittle;
        this.content = content;
        this.showService = showService;
        this.btnName = btnName;
        this.showTips = showTips;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fdd_signing_one_btn_layout;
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
        mtvContactService = (MultipleTextView) findViewById(R.id.mtv_contact_service);
        ivDialogIcon = (ImageView) findViewById(R.id.iv_dialog_icon);
        tvTittle.setText(tittle);
        tvContent.setText(content);
        // The label goes in through setContentText, and the countdown below adds its number
        // through setSuffixText on the same view.
        tvBtn.setContentText(btnName);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // Hides with GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        if (showService == 1) {
            mtvContactService.setVisibility(View.VISIBLE);
        } else {
            mtvContactService.setVisibility(View.GONE);
        }
        if (showTips) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }


        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                // At zero or below, both buttons unlock and the suffix is cleared, leaving only
                // the label.
                if (l <= 0) {
                    mtvContactService.setEnabled(true);
                    tvBtn.setEnabled(true);
                    tvBtn.setSuffixText("");
                } else {
                    // While time remains, for example l = 5, the button shows its label followed
                    // by " ( 5 ) " and both buttons stay disabled, so neither can be pressed
                    // before the count ends.
                    tvBtn.setSuffixText(" ( " + l + " ) ");
                    tvBtn.setEnabled(false);
                    mtvContactService.setEnabled(false);
                }
            }
        });
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
                // Closes after jumping to customer service, without calling ClickCallback.
                dismiss();
            }
        });
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Does not dismiss: the callback owns closing the dialog, and with no callback set
                // the press does nothing visible.
                if (callback != null)
                    callback.onClickBtn();
            }
        });
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }


    /**
     * Read at click time, so it may be set after the dialog is shown.
     */
    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClickBtn();
    }

}
