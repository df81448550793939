/*
 * Shared base for the login authorization page styles, holding the activity, application context
 * and UMVerifyHelper that subclasses configure. init picks the full-screen or dialog subclass from
 * the SDK type. Each subclass's configAuthPage registers a switch view built by initSwitchView,
 * and the dialog style also sizes itself through updateScreenSize. release undoes the helper
 * registrations, and the listener stored by setSwitchListener is what the subclasses' switch views
 * notify on click.
 */
package com.hz.wzsdk.core.bll.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.umeng.umverify.UMVerifyHelper;

import java.lang.ref.WeakReference;

public abstract class BaseUIConfig implements AuthPageConfig {
    /**
     * Weak so this config does not keep the activity alive.
     */
    public WeakReference<Activity> mActivity;

    /**
     * Application context taken from the activity, used for views and strings so they do not hold
     * the activity itself.
     */
    public Context mContext;

    /**
     * Screen size in dp oriented for the auth page, filled by updateScreenSize; 0 until it runs.
     */
    public int mScreenWidthDp;

    public int mScreenHeightDp;

    public UMVerifyHelper mAuthHelper;

    public ISwitchListener mISwitchListener;

    public BaseUIConfig(Activity activity, UMVerifyHelper helper) {
        mActivity = new WeakReference<>(activity);
        mContext = activity.getApplicationContext();
        mAuthHelper = helper;
    }

    public static BaseUIConfig init(Activity activity, UMVerifyHelper helper) {
        BaseUIConfig baseUIConfig;
        // SDK 类型为 2 时使用弹窗样式，其余使用全屏样式
        if (ContentConfig.getWz_sdk_type() != 2) {
            baseUIConfig = new FullPortConfig(activity, helper);
        } else {
            baseUIConfig = new DialogPortConfig(activity, helper);
        }
        return baseUIConfig;
    }


    /**
     * Builds the text view that subclasses register as the switch control, centered horizontally,
     * 50 dp tall and topYOffset dp below the top of its parent; the caller attaches the click
     * handler.
     */
    public View initSwitchView(int topYOffset) {
        // 自定义授权页面上控件的尺寸和点击事件
        TextView view = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(50));
        params.setMargins(0, DensityUtils.dip2px(topYOffset), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setText(R.string.hzwz_text_switch_other_ways);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void release() {
        // Clearing the helper's listeners and registered views, then the switch listener, stops
        // further callbacks reaching this config or its activity.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
        setSwitchListener(null);
    }


    /**
     * Sets mScreenWidthDp and mScreenHeightDp for the orientation the page will use: an explicit
     * landscape request swaps width and height, an explicit portrait request keeps them, and any
     * other value falls back to the display's current rotation.
     */
    public void updateScreenSize(int authPageScreenOrientation) {
        // 先获取屏幕宽高的dp值
        int screenWidthPx = ScreenUtils.getScreenWidth();
        int screenHeightPx = ScreenUtils.getScreenHeight();

        int screenWidthDp = DensityUtils.px2dip(screenWidthPx);
        int screenHeightDp = DensityUtils.px2dip(screenHeightPx);
        int rotation = mActivity.get().getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND is resolved to the orientation requested by the activity underneath, so a
        // landscape host still produces the swapped size.
        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            authPageScreenOrientation = mActivity.get().getRequestedOrientation();
        }
        switch (authPageScreenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                // Rotation is overwritten to choose a branch below: 90 swaps and 180 does not. For
                // example, px2dip results of 360 by 640 become a width of 640 and a height of 360
                // under a landscape request.
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
            default:
                break;
        }

        switch (rotation) {
            case Surface.ROTATION_0:
                mScreenWidthDp = screenWidthDp;
                mScreenHeightDp = screenHeightDp;
                break;

            case Surface.ROTATION_90:
                mScreenWidthDp = screenHeightDp;
                mScreenHeightDp = screenWidthDp;
                break;

            case Surface.ROTATION_180:
                mScreenWidthDp = screenWidthDp;
                mScreenHeightDp = screenHeightDp;
                break;

            case Surface.ROTATION_270:
                mScreenWidthDp = screenHeightDp;
                mScreenHeightDp = screenWidthDp;
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {

    }


    public interface ISwitchListener {
        void onSwitch();
    }

    public void setSwitchListener(ISwitchListener listener) {
        this.mISwitchListener = listener;
    }


}
