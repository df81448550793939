/*
 * Guide page for real-name verification in a messaging app. It reports a show statistic in
 * initView, opens the app from its button, and leaves through the toolbar back button.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

/**
 * 微信实名认证引导页
 */
public class JwInviteWxGuideFragment extends BaseCoreFragment {

    private ImageView ivWxRealGuide;
    private TextView tvGoWx;
    private CustomToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wx_real_guide;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        tvGoWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the app is not launched twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                goWeChat();
            }
        });
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView btn) {
                pop();
            }
        });
    }

    private void goWeChat() {
        Intent intent = new Intent();
        // The launcher activity is named by explicit package and class, with the MAIN action and
        // LAUNCHER category, so the app opens as if started from the home screen.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the app open in its own task instead of inside this fragment's activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.wechat_real_name_authentication_show.key, DelayPutStatHelper.DelayPutStatMnum.wechat_real_name_authentication_show.loc, true);
        ivWxRealGuide = (ImageView) findViewById(R.id.iv_wx_real_guide);
        tvGoWx = (TextView) findViewById(R.id.tv_go_wx);
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
    }

}
