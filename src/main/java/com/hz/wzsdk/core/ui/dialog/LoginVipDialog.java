/*
 * Shows a non-cancelable prompt to log in or upgrade to VIP, with a banner ad. It records a
 * delayed stat event when its views are built, and on a login tap it forwards the click to the
 * caller's ClickCallback.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

/**
 * 登录，升级VIP提示弹窗
 */
public class LoginVipDialog extends AdDialog {

    private Activity activity;
    private FrameLayout flAdContainer;
    private TextView tvLogin;
    /**
     * Reuses CommonOneBtnDialog's callback type; null means the login button does nothing.
     */
    private CommonOneBtnDialog.ClickCallback mListener;

    public LoginVipDialog(Activity activity, CommonOneBtnDialog.ClickCallback listener) {
        super(activity);
        this.activity = activity;
        this.mListener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_vip;
    }

    @Override
    public void initView() {
        // Runs each time initView runs, recording the pop_try_login key and location through
        // DelayPutStatHelper.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_try_login.key, DelayPutStatHelper.DelayPutStatMnum.pop_try_login.loc, true);
        tvLogin = findViewById(R.id.tv_login);
        flAdContainer = findViewById(R.id.fl_ad_container);
        //banner位置设置
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        // The click does not dismiss the dialog, so closing it is up to the callback.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (mListener != null) {
                    mListener.onClickBtn();
                }
            }
        });
    }

    /**
     * All three base-class switches are off here, although initView still places a banner itself.
     */
    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }
}
