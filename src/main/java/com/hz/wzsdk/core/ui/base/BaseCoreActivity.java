package com.hz.wzsdk.core.ui.base;

import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.ui.dialog.NetTipsDialog;

/**
 * Base of the SDK's activities: network-loss tips are on and shown as a queued NetTipsDialog,
 * as in BaseCoreFragment.
 */
public abstract class BaseCoreActivity extends BaseActivity {

    @Override
    public void showNetTips() {
        DialogQueueManager.INSTANCE.addTask(this, new NetTipsDialog(this), true);
    }

    @Override
    public boolean netTipEnable() {
        return true;
    }
}
