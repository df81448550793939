/*
 * Shows a non-cancelable warning dialog with the supplied tips text, an optional release-time
 * line, the user's visitor and member IDs, and a banner ad. The constructor only stores its
 * arguments, and initView reads them when it fills the views. The contact-service button is
 * enabled once the base class's ad countdown reports zero or less, and a click on it goes to
 * WeChat customer service. The inherited close control calls the optional DismissCallback before
 * it dismisses the dialog.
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
 * 刷单提示弹框
 */
public class JwBrushDialog extends AdDialog {

    /**
     * Kept because AdManager.showBanner needs the host Activity.
     */
    private Activity activity;
    private String tips;
    /**
     * An empty or null value hides the release-time line instead of showing a bare suffix.
     */
    private String time;
    private TextView tvTips;
    private FrameLayout flAdContainer;
    private TextView tvId;
    private TextView tvRelieveTime;
    private MultipleTextView mtvContactService;

    /**
     * Optional; when it is null, the close control only dismisses the dialog.
     */
    private DismissCallback dismissCallback;

    public JwBrushDialog(Activity activity, String tips, String time) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
        this.activity = activity;
        this.tips = tips;
        this.time = time;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_jw_brush;
    }

    @Override
    public void initView() {
        tvTips = findViewById(R.id.tv_tips);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvId = findViewById(R.id.tv_id);
        tvRelieveTime = findViewById(R.id.tv_relieve_time);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        tvTips.setText(tips);
        // For example, a time of "10分钟" is shown as "10分钟 后解除".
        if (!TextUtils.isEmpty(time)) {
            tvRelieveTime.setVisibility(View.VISIBLE);
            tvRelieveTime.setText(time + " 后解除");
        } else {
            tvRelieveTime.setVisibility(View.GONE);
        }

        // When no MineInfo is available, tvId is left as the layout defines it.
        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (minInfo != null) {
            // A member ID of "0" counts the same as an empty one, so only the device ID is shown;
            // otherwise both IDs are joined on one line.
            if (TextUtils.isEmpty(minInfo.getMemberId()) || "0".equals(minInfo.getMemberId())) {
                tvId.setText("游客ID:" + minInfo.getDevId());
            } else {
                tvId.setText("游客ID:" + minInfo.getDevId() + " 会员ID:" + minInfo.getMemberId());
            }
        }
        //banner位置设置
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        // The check is <= 0 rather than == 0, so a countdown that overshoots still enables the
        // button. Nothing here disables it again.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束：" + timer);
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
                // Drops rapid repeat taps so customer service is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // The callback runs before dismiss(), so it fires while the dialog is still
                // showing.
                if (dismissCallback != null) {
                    dismissCallback.onClickDismissBtn();
                }
                dismiss();
            }
        });

    }

    /**
     * This dialog turns on all three base-class switches (interval, banner, close), unlike
     * LoginVipDialog, which turns all of them off.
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

    /**
     * A later call replaces any earlier callback; passing null turns the notification off.
     */
    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public interface DismissCallback {
        void onClickDismissBtn();
    }
}
