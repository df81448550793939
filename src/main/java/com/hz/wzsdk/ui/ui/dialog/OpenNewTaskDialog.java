/*
 * Shows the newcomer-task popup with a banner ad and a get button whose label carries a countdown
 * suffix driven by the base dialog's ad listener. When the count reaches zero or less, the button
 * is enabled and the suffix is cleared. A tap dismisses the dialog and opens the JW_HOME entry
 * through QuickManager with the stored activity. The top-right close is enabled through its
 * override.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 新人任务弹窗
 */
public class OpenNewTaskDialog extends AdDialog {

    private MultipleTextView tvGet;
    private FrameLayout flAdContainer;
    private Activity activity;

    public OpenNewTaskDialog(Activity activity) {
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

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                LogUtils.d("弹窗广告倒计时是否结束：" + l);
                //广告时间走完
                if (l <= 0) {
                    //恢复点击
                    tvGet.setEnabled(true);
                    tvGet.setSuffixText("");
                } else {
                    // For l = 5 the suffix becomes " ( 5 )", with a space on each side of the
                    // number and one before the opening bracket.
                    tvGet.setSuffixText(" (" + " " + l + " " + ")");
                }
            }
        });

        // The banner is requested after the countdown listener is installed, using the second
        // banner ID and the popup ad location.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the quick entry starts, so the popup is gone
                // before the next screen opens from the same activity.
                dismiss();
                QuickManager.INSTANCE.startWithAndroid(activity, "JW_HOME");
            }
        });
    }

    @Override public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_new_task;
    }
}
