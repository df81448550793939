/*
 * Configures the authorization page as a dialog whose size and control positions are derived from
 * the screen width. configAuthPage clears earlier registrations, computes the size with
 * updateScreenSize, registers a switch link that closes the page and notifies the switch listener,
 * adds a custom action-bar layout, and then sets the privacy links and styling on the helper.
 * Unlike the full-screen style, it installs no UI click listener.
 */
package com.hz.wzsdk.core.bll.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * 授权页面弹窗样式
 */
public class DialogPortConfig extends BaseUIConfig {

    public DialogPortConfig(Activity activity, UMVerifyHelper helper) {
        super(activity, helper);
    }

    @Override
    public void configAuthPage() {
        mAuthHelper.closeAuthPageReturnBack(true);
        // Registrations from a previous configuration are removed first, so repeated calls do not
        // stack duplicate custom views.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // Android8.0 上传入 SCREEN_ORIENTATION_BEHIND，跟随下层页面的方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            // 其他版本使用随传感器变化的竖屏
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // Must run before the sizes below, which read mScreenWidthDp.
        updateScreenSize(screenOrientation);
        int dialogWidth = (int) (mScreenWidthDp * 0.8f);
        // Both dialog sides scale from the screen width, not the height. Example at 360 dp wide:
        // width 288, height 252, uiUnit (252 - 50) / 10 = 20 by integer division, and marginTop
        // 120.
        int dialogHeight = (int) (mScreenWidthDp * 0.7f);
        int uiUnit = (dialogHeight - 50) / 10;
        // Puts the switch link six units down, below the login button at four units, the slogan at
        // three and the number field at one unit plus 10 dp.
        int marginTop = uiUnit * 6;

        // 自定义授权页面上控件的尺寸和点击事件
        mAuthHelper.addAuthRegistViewConfig(
                "switch_msg",
                new UMAuthRegisterViewConfig.Builder()
                        .setView(initSwitchView(marginTop))
                        .setRootViewId(0)
                        .setCustomInterface(new UMCustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                // The page is closed before the switch listener runs, and the
                                // listener is optional.
                                mAuthHelper.quitLoginPage();
                                if (mISwitchListener != null) {
                                    mISwitchListener.onSwitch();
                                }
                            }
                        })
                        .build());

        // 自定义通用的View
        mAuthHelper.addAuthRegisterXmlConfig(
                new UMAuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.login_custom_dialog_action_bar, new UMAbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                // 在此处可添加一些控件的响应事件等场景
                            }
                        })
                        .build());

        UMAuthUIConfig.Builder uiBuilder = new UMAuthUIConfig.Builder();
        // Agreement links come from the shared web URL constants; the second link gets the app
        // name and empty company and brand query parameters appended.
        uiBuilder.setAppPrivacyOne(mContext.getString(R.string.hzwz_text_user_agreement), ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());
        uiBuilder.setAppPrivacyTwo(mContext.getString(R.string.hzwz_text_privacy_agreement), ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=&brandName=");
        // Privacy consent starts unchecked with the checkbox hidden; the navigation, logo and
        // account-switch controls are hidden, the slogan text is empty, and the dialog is not
        // bottom-aligned.
        mAuthHelper.setAuthUIConfig(
                uiBuilder
                        .setAppPrivacyColor(Color.GRAY, ResUtils.getColor(R.color.hzwz_color_ff48))
                        .setPrivacyTextSize(10)
                        .setPrivacyOffsetY_B(15)
                        .setPrivacyState(false)
                        .setCheckboxHidden(true)
                        .setNavHidden(true)
                        .setSwitchAccHidden(true)
                        .setNavReturnHidden(true)
                        .setLogoHidden(true)
                        .setDialogBottom(false)
                        .setLogoOffsetY(0)
                        .setLogoWidth(42) // 单位dp
                        .setLogoHeight(42)
                        .setLogoImgPath("login_logo")
                        .setNumFieldOffsetY(uiUnit + 10) // 单位dp
                        .setNumberSize(16)
                        .setLogBtnWidth(227)
                        .setLogBtnMarginLeftAndRight(15)
                        .setLogBtnHeight(33)
                        .setLogBtnTextSize(16)
                        .setLogBtnBackgroundPath("shape_login_round_dialog_button_solid_bg")
                        .setLogBtnOffsetY(uiUnit * 4) // 单位dp
                        .setSloganText("")
                        .setSloganOffsetY(uiUnit * 3) // 单位dp
                        .setSloganTextSize(11)
                        .setPageBackgroundPath("dialog_page_background")
                        .setAuthPageActIn("login_dialog_in", "login_dialog_out")
                        .setAuthPageActOut("login_dialog_in", "login_dialog_out")
                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        .setDialogWidth(dialogWidth) // 单位dp
                        .setDialogHeight(dialogHeight) // 单位dp
                        .setScreenOrientation(screenOrientation)
                        .create());
    }

}
