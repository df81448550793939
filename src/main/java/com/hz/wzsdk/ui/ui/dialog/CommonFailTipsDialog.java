/*
 * Shows a centred message dialog that cannot be cancelled, with an optional title, a tips text,
 * one action button and a banner ad. initView fills the texts and wires the button and the base
 * class's close icon to the same action. It also loads the banner and registers a countdown
 * listener that rewrites the button label on each tick. Each click path dismisses first and then
 * fires the ClickCallback set through setClickCallback, if there is one, so the caller sees the
 * same result from both exits.
 */
package com.hz.wzsdk.ui.ui.dialog;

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
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 通用失败提示对话框
 */
public class CommonFailTipsDialog extends AdDialog {
    private TextView tvTitle, tvTips;
    private MultipleTextView tvGet;
    private String title, tips, getBtnText;
    private FrameLayout flAdContainer;
    private Activity activity;

    public CommonFailTipsDialog(Activity activity, String title, String tips, String getBtnText) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.tips = tips;
        this.getBtnText = getBtnText;
        // Back key and outside touches are both off, so the button and the close icon are the only
        // ways to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78d);
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tv_tips);
        tvGet = findViewById(R.id.tv_get);
        // An empty or null title hides the title view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvTips.setText(tips);
        tvGet.setContentText("" + getBtnText);
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores repeated taps in quick succession, so one press cannot fire the callback
                // twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                dismiss();
                if (callback != null) {
                    callback.onClickBtn();
                }
            }
        });
        // The close icon comes from the base class and runs the same action as the button, so
        // callers cannot tell which one was used.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                dismiss();
                if (callback != null) {
                    callback.onClickBtn();
                }
            }
        });

        flAdContainer = findViewById(R.id.fl_ad_container);
        // The banner id and placement are read from static configuration objects, which must
        // already be loaded when initView runs.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long second) {
                LogUtils.d("弹窗广告倒计时是否结束：" + second);
                // With no button text the button is hidden again on every tick.
                if (TextUtils.isEmpty(getBtnText)) {
                    tvGet.setVisibility(View.GONE);
                } else {
                    tvGet.setContentText(getBtnText);
                    // Example: a tick with second = 3 shows the label followed by " ( 3 )". A tick
                    // with 0 or less enables the button and removes the suffix.
                    if (second <= 0) {
                        tvGet.setEnabled(true);
                        tvGet.setSuffixText("");
                    } else {
                        tvGet.setSuffixText(" ( " + second + " )");
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_fail_tips;
    }

    /**
     * Optional; when it is null both click paths only dismiss the dialog.
     */
    private ClickCallback callback;

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClickBtn();
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

}
