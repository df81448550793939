/*
 * Configures the authorization page as a full-screen portrait page with a visible privacy checkbox
 * and fixed dp offsets for its controls. configAuthPage first installs a click listener that
 * reacts to the helper's control event codes. It then clears earlier registrations, adds a custom
 * switch view and action-bar layout, and finally sets the agreement links and styling. The back
 * control closes both the auth page and the hosting activity, while the custom switch view only
 * notifies the switch listener without closing the page.
 */
package com.hz.wzsdk.core.bll.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONObject;

/**
 * 授权页面全屏
 */
public class FullPortConfig extends BaseUIConfig {


    public FullPortConfig(Activity activity, UMVerifyHelper helper) {
        super(activity, helper);
    }

    @Override
    public void configAuthPage() {
        // The listener stays installed until release clears it; its payload is parsed as JSON
        // before the code is matched, and any exception from parsing or field lookup ends the
        // handler with no effect.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    switch (code) {
                        case "700000": //点击返回控件事件
                            LogUtils.d("点击了授权页默认返回按钮");
                            mAuthHelper.quitLoginPage();
                            // Because the activity is finished as well, leaving the auth page also
                            // leaves its host activity.
                            mActivity.get().finish();
                            break;
                        case "700001": //点击切换按钮事件
                            LogUtils.d("点击了授权页默认切换其他登录方式");
                            break;
                        case "700002": //点击登录按钮事件
                            // The helper's own login-button toast is hidden by
                            // setLogBtnToastHidden below, so this branch shows its own toast when
                            // the agreements are unchecked.
                            if (!jsonObj.getBoolean("isChecked")) {
                                Toast.makeText(mContext, "请阅读并同意协议后再登录", Toast.LENGTH_SHORT)
                                        .show();
                            }
                            break;
                        case "700003": //点击check box事件
                            LogUtils.d("checkbox状态变为" + jsonObj.getBoolean("isChecked"));
                            break;
                        case "700004": //点击协议栏事件
                            LogUtils.d("点击协议，name: " + jsonObj.getString("name") + ", url: " + jsonObj.getString("url"));
                            break;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                }
            }
        });
        // 清除已注册的自定义授权页配置
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        mAuthHelper.closeAuthPageReturnBack(true);

        // Placed 350 dp from the top, just below the offset of 330 dp given to the helper's hidden
        // switch control; unlike the dialog style, clicking it leaves the auth page open.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(350))
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        if (mISwitchListener != null) {
                            mISwitchListener.onSwitch();
                        }
                    }
                }).build());

        // 自定义通用View
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.login_custom_full_dialog_action_bar, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // 在此处可添加一些控件的响应事件等场景
                    }
                })
                .build());
        int screenOrientation;
        // Android8.0 上传入 SCREEN_ORIENTATION_BEHIND，跟随下层页面的方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            // 其他版本使用随传感器变化的竖屏
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        UMAuthUIConfig.Builder uiBuilder = new UMAuthUIConfig.Builder();
        // Both agreement URLs end with isHideTitle=1, and the privacy link first adds the app name
        // and empty company and brand parameters.
        uiBuilder.setAppPrivacyOne(mContext.getString(R.string.wz_login_user_agreement), ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url() + "?isHideTitle=1");
        uiBuilder.setAppPrivacyTwo(mContext.getString(R.string.wz_login_privacy_agreement), ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=&brandName=&isHideTitle=1");
        // Vertical offsets in dp are logo 84, slogan 190, number 230, login button 290 and switch
        // 330, with the privacy text 55 dp from the bottom; the status bar is transparent and
        // content is laid out behind it.
        mAuthHelper.setAuthUIConfig(uiBuilder
                .setCheckboxHidden(false)
                .setAppPrivacyColor(Color.GRAY, ResUtils.getColor(R.color.color_ff4968EF))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavHidden(true) //当前页不显示导航栏并设置自定义导航栏
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setWebNavColor(ResUtils.getColor(R.color.white))
                .setWebNavTextColor(ResUtils.getColor(R.color.hzwz_color_3333))
                .setWebNavReturnImgDrawable(ResUtils.getDrawable(R.drawable.ic_black_left_back))
                .setAuthPageActIn("null", "null")
                .setAuthPageActOut("null", "null")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("ic_login_logo")
                .setLogoWidth(95)
                .setLogoHeight(95)
                .setLogBtnBackgroundPath("shape_common_button_r29_bg_3b3b_8645")
                .setScreenOrientation(screenOrientation)
                .setLogoOffsetY(84)
                .setSloganOffsetY(190)
                .setNumFieldOffsetY(230)
                .setLogBtnOffsetY(290)
                .setSwitchOffsetY(330)
                .setPrivacyOffsetY_B(55)
                .setLogBtnTextSize(18)
                .setLogBtnHeight(49)
                .setLogBtnWidth(328)
                .create());

        LogUtils.e("============");
    }
}
