/*
 * Shows a centered, non-cancelable blocking dialog in one of two modes, chosen by the type string.
 * "simCard" shows the SIM tip with a retry button, and any other value shows the developer tip
 * with a go-close button. initView builds the mode and registers a countdown listener that enables
 * the three buttons once the count reaches zero. initListener wires contact-service, quit and the
 * mode button, which only forwards to the devlistener.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class DevEnableOrNosimDialog extends AdDialog {

    private Activity activity;
    private TextView tvQuit, tvGotoClose, tvTittle, tvDevTips, tvSimTips;
    private LinearLayout llBtn;
    private devlistener callback;
    /**
     * Mode selector, compared to "simCard" with a null-safe equals, so null falls into the
     * developer-tip mode.
     */
    private String type;
    private MultipleTextView mtvContactService;

    public DevEnableOrNosimDialog(Activity context, String type, devlistener callback) {
        super(context);
        this.activity = context;
        this.callback = callback;
        this.type=type;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);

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
    public int getLayoutId() {
        return R.layout.dialog_dev_simcard;
    }

    /**
     * Uses views assigned in initView, so it must run after initView or the listeners hit null
     * fields.
     */
    @Override
    public void initListener() {
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Finishes every tracked activity before System.exit(0) ends the process, so
                // nothing after this line runs.
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }
        });
        tvGotoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Neither retry nor go-close dismisses the dialog; the callback decides whether to
                // close it or check again.
                if (callback != null)
                    callback.OnClick();
            }
        });
    }

    @Override
    public void initView() {
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
        tvDevTips = (TextView) findViewById(R.id.tv_dev_tips);
        tvSimTips = (TextView) findViewById(R.id.tv_sim_tips);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        tvQuit = (TextView) findViewById(R.id.tv_quit);
        tvGotoClose = (TextView) findViewById(R.id.tv_goto_close);
        llBtn = (LinearLayout) findViewById(R.id.ll_btn);
        if ("simCard".equals(type)) {
            tvGotoClose.setText("重试");
            tvDevTips.setVisibility(View.GONE);
            tvSimTips.setVisibility(View.VISIBLE);
        } else {
            tvGotoClose.setText("前往关闭");
            tvDevTips.setVisibility(View.VISIBLE);
            tvSimTips.setVisibility(View.GONE);
        }
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                // Only a count of zero or below changes anything here; earlier ticks leave the
                // buttons as they are.
                if (l <= 0) {
                    tvQuit.setEnabled(true);
                    tvGotoClose.setEnabled(true);
                    mtvContactService.setEnabled(true);
                }
            }
        });
    }

    /**
     * Receives presses of the mode button, which is retry in SIM mode and go-close otherwise.
     */
    public interface devlistener {
        void OnClick();
    }

}
