/*
 * Shows a short hand-off popup that puts this app's name beside the target app's icon and name. It
 * then launches the target app by package name 2.5 seconds later and dismisses itself. The timer
 * starts in initView, so the launch is scheduled as soon as the views are bound. The banner, close
 * and interval overrides all return false, and back and outside touches are disabled.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.sdk.core.utils.AppUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;

/**
 * 打开已安装应用弹窗
 */
public class OpenInstalledAppDialog extends AdDialog {

    /**
     * Supplies the icon, display name and package name that are used by initView and by the timer
     * callback; it must be non-null by the time initView runs.
     */
    private AppDetailBean mBean;

    public OpenInstalledAppDialog(Activity activity, AppDetailBean bean) {
        super(activity, 3000);
        mBean = bean;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85F);
    }

    private ImageView mIvSrcImg;
    private TextView mTvSrcAppName;
    private ImageView mIvTarImg;
    private TextView mTvTarAppName;

    @Override
    public void initView() {
        mIvSrcImg = findViewById(R.id.iv_dialog_open_installed_srcimg);
        mTvSrcAppName = findViewById(R.id.tv_dialog_open_installed_srcappname);
        mIvTarImg = findViewById(R.id.iv_dialog_open_installed_tarimg);
        mTvTarAppName = findViewById(R.id.tv_dialog_open_installed_tarappname);

        mTvSrcAppName.setText(getContext().getString(R.string.app_name));
        // Loads the target icon through the Glide helper and falls back to ic_setting_def_avatar
        // when the image can't be shown.
        GlideUtils.with(getContext(), mBean.getAppIcon(), mIvTarImg, 30,R.drawable.ic_setting_def_avatar);
        mTvTarAppName.setText(mBean.getAppName());

        //2.5秒后打开应用程序
        RxTimerUtils.get().timer(2500, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // The target is launched first and the dialog is dismissed afterwards, so the
                // popup stays up until the launch request has been made.
                AppUtils.launchApp(mBean.getPackageName(), getContext());
                dismiss();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override public boolean bannerEnable() {
        return false;
    }

    @Override public boolean closeEnable() {
        return false;
    }

    @Override public boolean hasInterval() {
        return false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_installed;
    }
}
