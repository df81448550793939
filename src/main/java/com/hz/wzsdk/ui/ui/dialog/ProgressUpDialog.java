/*
 * Shows the level-up reward popup, whose get button is gated by the base dialog's ad countdown and
 * whose tap is forwarded to a callback supplied by the caller. initView binds the views, requests
 * the banner and installs the countdown listener. initListener attaches the click handler, which
 * drops fast repeat taps. The dialog doesn't dismiss itself on a tap, and all four base flags are
 * overridden to return true.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 升级获得奖励
 */
public class ProgressUpDialog extends AdDialog {

    private Activity activity;
    private MultipleTextView tvGet;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;

    /**
     * Optional, and read at click time, so it can be set before or after the dialog is shown;
     * while it is null, taps on the get button do nothing.
     */
    private ClickCallback callback;

    public ProgressUpDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public void initView() {
        tvGet = findViewById(R.id.tv_get);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                LogUtils.d("弹窗广告倒计时是否结束：" + l);
                //广告时间走完
                if (l <= 0) {
                    //恢复点击
                    tvGet.setEnabled(true);
                    tvGet.setSuffixText("");
                    // At zero or less, the separate badge is hidden, so only the re-enabled button
                    // with its plain label remains.
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    // Each positive tick disables the button and shows the count in two places;
                    // for example, l = 3 gives the label suffix " ( 3 )" and the badge text "3".
                    tvGet.setEnabled(false);
                    tvGet.setSuffixText(" (" + " " + l + " " + ")");
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(l + "");
                }
            }
        });
    }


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

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public void initListener() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early on a rapid second tap, so the callback runs only once for one
                // intended press.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
               if(callback != null){
                   callback.onClickBtn();
               }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_up;
    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the caller to react to the get button; it is called from the click listener
     * on the UI thread.
     */
    public interface ClickCallback {
        void onClickBtn();
    }
}
