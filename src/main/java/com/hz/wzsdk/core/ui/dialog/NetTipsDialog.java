/*
 * Shows a non-cancelable network notice using its own close-button layout, with no banner or
 * interval.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.hz.wzsdk.core.R;

public class NetTipsDialog extends AdDialog {

    public NetTipsDialog(Activity activity) {
        // Passes 3000 as the base constructor's second argument, as PermissionDialog also does.
        super(activity, 3000);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_net_tips;
    }

    /**
     * Overrides the base class's close layout with the "got it" button layout.
     */
    @Override
    public int getCloseLayout() {
        return R.layout.dialog_got_button_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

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
        return true;
    }
}
