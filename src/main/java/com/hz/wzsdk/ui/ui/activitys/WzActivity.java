/*
 * Base activity for the SDK's full screens, built on QuickBasisActivity. onCreate sets the shared
 * basis layout and writes "true" under the keys guide and guideNew in the guide-pages preference
 * file. It then starts the timed forced-ad trigger and queues a delayed START_APP stat. onResume
 * forwards to QuickManager, and the other overrides only call super.
 */
package com.hz.wzsdk.ui.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;

/**
 * Activity基类
 *
 */
public abstract class WzActivity extends QuickBasisActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_layout);
        // Both flags are written on every creation of any subclass, not only the first one.
        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "guide", "true");
        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "guideNew", "true");
        // 启动主动触发广告
        InnerForceAdManager.getInstance().startTimerAd(this);
        // 启动延时事件上传任务
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_APP.key, "", true);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the activity's own resume, so QuickManager is told each time a screen built
        // on this class comes to the front.
        QuickManager.INSTANCE.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
