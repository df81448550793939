/*
 * Plugs this UI module into SDK start-up. When init is called it logs a tag and gives QuickManager
 * its processors and its default activity; initWz is empty.
 */
package com.hz.wzsdk.ui.processor;

import android.app.Application;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.api.SDKInitProcessor;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;

public class WzSDKInitProcessor extends SDKInitProcessor {

    /**
     * Calling this has no effect; all setup for this module happens in init.
     */
    @Override
    public void initWz(Application application) {
    }

    @Override
    public void init(Application application) {
        LogUtils.d("InitTag", "WzSDKInitProcessor init");
        // Registers WzQuickProcessor and makes WzFullActivity the default activity for
        // QuickManager; WzIMProcessor serves its IM calls.
        QuickManager.INSTANCE.init(new WzQuickProcessor());
        QuickManager.INSTANCE.setDefaultBaseActivity(WzFullActivity.class);
        QuickManager.INSTANCE.initImPProcessor(new WzIMProcessor());
    }
}
