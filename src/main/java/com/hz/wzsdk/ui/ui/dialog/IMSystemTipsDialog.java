/*
 * A modal ad dialog that shows a banner and holds its action button disabled while the base
 * dialog's countdown runs. initView looks up the views, registers an OnAdListener whose
 * onCountDown switches the button, the countdown label and the isCountDown flag, then requests a
 * banner into the ad container. The button forwards to ClickCallback. The close control, mRlClose
 * inherited from AdDialog, does nothing until the countdown ends; after that it calls
 * DismissCallback and dismisses. initListener uses tvBtn, which only initView assigns, so initView
 * must run first.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class IMSystemTipsDialog extends AdDialog {
    private MultipleTextView tvBtn;
    private ClickCallback callback;
    private DismissCallback dismissCallback;

    public interface ClickCallback {
        void onClickBtn();
    }
    public interface DismissCallback {
        void onClickDismissBtn();
    }

    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;
    /**
     * Becomes true only when onCountDown reports ticks <= 0, and returns to false if a later tick
     * is positive.
     */
    private boolean isCountDown = false;
    private Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_im_sys_tips;
    }

    public IMSystemTipsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }


    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils reports as a fast repeat are dropped, so the callback does
                // not run twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (callback != null) {
                    callback.onClickBtn();
                }

            }
        });


        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // While the countdown is still running, close taps are ignored. Once it ends, the
                // dismiss callback fires before dismiss().
                if (isCountDown) {
                    if (dismissCallback != null) {
                        dismissCallback.onClickDismissBtn();
                    }
                    dismiss();
                }
            }
        });


    }

    @Override
    public void initView() {
        tvBtn = findViewById(R.id.tv_btn);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        setOnAdListener(new OnAdListener() {

            @Override
            public void onCountDown(long ticks) {
                // Example: ticks 3 disables the button and shows "3". Ticks 0 enables it, hides
                // the label and lets close work.
                if (ticks<=0){
                    tvBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    isCountDown = true;
                }else {
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(ticks+"");
                    isCountDown = false;
                }

            }
        });
        // AdConfig.mAdConfigBean and ContentConfig.mBaseFinalBean are dereferenced here, so both
        // must already be set or this call throws.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig
                .mAdConfigBean
                .getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }


    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * These overrides return true to turn on the base dialog's banner, close, top-right close and
     * interval behaviour.
     */
    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }
}
