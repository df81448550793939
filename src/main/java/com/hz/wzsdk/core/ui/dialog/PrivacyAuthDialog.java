/*
 * Shows a non-cancelable consent dialog with a banner ad, left and right choice buttons, and two
 * links that open service and privacy pages in WebViewActivity. initView looks up the views,
 * starts the banner in fl_ad_container and registers a countdown listener. initListener attaches
 * click handlers to the fields that initView filled, so initView must run first. Each button
 * reports to the optional OnLogOutCallback set through setCallBack and then dismisses. Each
 * countdown tick shows the remaining value; at zero or below it enables both buttons and hides the
 * counter.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;

public class PrivacyAuthDialog extends AdDialog {

    private TextView ctvAgreement;
    private TextView ctvPrivacy;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Kept for starting the web page and for showing the banner.
     */
    private Activity activity;
    private FrameLayout flAdContainer;
    private OnLogOutCallback mListener;
    private MultipleTextView mtvBtnCountDown;

    public PrivacyAuthDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_auth;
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
     * Starts WebViewActivity in a new task with the page address under the "url" extra; any
     * Throwable from starting it is swallowed, so a link tap cannot crash the dialog.
     */
    private void startWebViewActivity(String url) {
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    @Override
    public void initListener() {
        tvLeft.setOnClickListener(v -> {
            // Taps that ClickUtils reports as a fast repeat are dropped, so one press gives one
            // callback and one dismiss.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            // The callback runs before dismiss; with no callback set, the button only closes the
            // dialog.
            if (mListener != null) {
                mListener.leftClick();
            }
            dismiss();
        });

        tvRight.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            if (mListener != null) {
                mListener.rightClick();
            }
            dismiss();
        });

        ctvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Records the agreement-shown stat before opening the service protocol page.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);
                startWebViewActivity(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());

            }
        });

        ctvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);
                // The app name goes in as the name query parameter, with company and brandName
                // left empty, e.g. base + "?name=Demo&company=&brandName=".
                startWebViewActivity(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=&brandName=");
            }
        });

    }

    @Override
    public void initView() {

        ctvAgreement = findViewById(R.id.ctv_agreement);
        ctvPrivacy = findViewById(R.id.ctv_privacy);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);

        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        AdManager.getInstance().showBanner(activity,
                flAdContainer,
                AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setOnAdListener(new AdDialog.OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
                // Zero or negative means the countdown has ended, so both buttons are enabled and
                // the counter is hidden; a positive value shows it, e.g. 3 displays "3".
                if (timer <= 0) {
                    tvLeft.setEnabled(true);
                    tvRight.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer + "");
                }
            }
        });
    }

    /**
     * Call before the user taps; a later call replaces the earlier listener.
     */
    public void setCallBack(OnLogOutCallback m) {
        this.mListener = m;
    }

    public interface OnLogOutCallback {
        void leftClick();

        void rightClick();
    }
}
