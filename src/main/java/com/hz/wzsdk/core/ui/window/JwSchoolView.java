/*
 * A floating window toggled by string events: Show_JwSchool_float shows it and Hide_JwSchool_float
 * hides it only while it is shown. It registers as a network observer in the constructor and
 * unregisters in remove. Its connect and disconnect callbacks do nothing.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;

public class JwSchoolView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver {
    private Activity activity;
    private ImageView ivJwSchool;

    public JwSchoolView(Activity activity) {
        super(activity);
        this.activity = activity;
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_jw_school_float;
    }

    @Override
    public void initView() {
        View mFloatView = this.mFloatView;
        // Without an inflated view there is nothing to look up, so ivJwSchool stays null.
        if (mFloatView == null) {
            return;
        }
        ivJwSchool = mFloatView.findViewById(R.id.iv_jw_school);

    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {

    }


    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        if (data instanceof String) {
            String code = (String) data;

            if (StringUtils.equals(code, "Show_JwSchool_float")) {
                show();
            } else if (StringUtils.equals(code, "Hide_JwSchool_float")) {
                // Hide is called only while the window is shown.
                if (isShown())
                    hide();
            }
        }
    }

    @Override
    public void remove() {
        // The observer is dropped each time the window is removed, so after a remove this window
        // gets no network callbacks.
        super.remove();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    public void onConnect(boolean iswifi) {

    }

    @Override
    public void onDisconnect() {

    }
}
