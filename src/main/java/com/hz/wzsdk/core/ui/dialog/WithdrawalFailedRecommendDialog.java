/*
 * Recommends another app when a withdrawal fails. It shows the app's name and icon from
 * WithdrawalRecommendBean. The icon is loaded through GlideUtils with 7 dp converted to pixels.
 * Tapping withdraw opens the PRODUCT_DETAIL page for the app and then dismisses the dialog. With a
 * null bean, the name and icon are left unset and the tap only dismisses.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;

/**
 * description: 提现失败时，推荐的应用dialog
 */
public class WithdrawalFailedRecommendDialog extends AdDialog {
    private ImageView mIvAppLogo;
    private TextView mTvAppName,mTvWithdraw;
    private WithdrawalRecommendBean bean;
    /**
     * bean may be null; both initView and the click handler check for it before use.
     */
    public WithdrawalFailedRecommendDialog( Activity activity,WithdrawalRecommendBean bean) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85);
        this.bean=bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdrawal_failed_recommend;
    }

    @Override
    public void initView() {
        mIvAppLogo = findViewById(R.id.iv_app_logo);
        mTvAppName = findViewById(R.id.tv_app_name);
        mTvWithdraw = findViewById(R.id.tv_withdraw);
        if (bean!=null){
            mTvAppName.setText(bean.getAppShowName());
            GlideUtils.with(getContext(),bean.getAppIconPath(),mIvAppLogo, ScreenUtils.dp2px(getContext(),7));
        }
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
    public void initListener() {
        mTvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开推荐应用的详情页
                if (bean != null) {
                    // The target id is the app id with "auto" appended; for example, id 42 becomes
                    // "42auto".
                    QuickManager.INSTANCE.startWithAndroid(getContext(),"PRODUCT_DETAIL",bean.getAppId()+"auto");
                }
                dismiss();
            }
        });
    }

}
