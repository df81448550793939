/*
 * A floating join-group window whose visibility is driven only by string events:
 * Show_JoinGroup_float shows it and Hide_JoinGroup_float hides it. It has no views or data to set
 * up.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;

import com.hz.lib.xutil.common.StringUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;

public class JoinGroupView extends BaseWindow {
    private Activity activity;

    public JoinGroupView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_join_group_float;
    }

    @Override
    public void initView() {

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

            if (StringUtils.equals(code, "Show_JoinGroup_float")) {
                show();
            } else if (StringUtils.equals(code, "Hide_JoinGroup_float")) {
                // Hide is called only while the window is shown, while show is called with no such
                // check.
                if (isShown())
                    hide();
            }
        }
    }

}
