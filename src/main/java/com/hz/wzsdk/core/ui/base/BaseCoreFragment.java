/*
 * Base fragment for the core UI. It forwards activity results to its child fragments and, each
 * time it becomes visible, posts a page-change event and refreshes the IM login. Network tips are
 * shown as a queued dialog.
 */
package com.hz.wzsdk.core.ui.base;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.ui.dialog.NetTipsDialog;

import java.util.List;

public abstract class BaseCoreFragment extends QuickFragment {


    /**
     * 将结果继续分发给子Fragment
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("pgaipcbasecore" ,"onActivityResult--->");
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment in the child manager is handed the same request code, result code and data
        // after this fragment's own handling.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if(fragments != null){
            for (Fragment f : fragments){
                f.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void onSupportVisible(boolean firstVisible) {
        super.onSupportVisible(firstVisible);
        // Posted only by fragments with no children, so a container and its visible child do not
        // both announce the change.
        if(getChildFragmentManager().getFragments().size() == 0){
            AppEventBus.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getPage_change());
        }
        // 刷新IM登录
        IMManager.getInstance().checkLoginIM();
    }

    @Override
    public void showNetTips() {
        NetTipsDialog netTipsDialog = new NetTipsDialog(getActivity());
        // Queued through DialogQueueManager with the host activity instead of being shown
        // directly.
        DialogQueueManager.INSTANCE.addTask(getActivity(), netTipsDialog, true);
    }

    @Override
    public boolean netTipEnable() {
        return true;
    }

    public void onKeyDownChild(int keyCode, KeyEvent event) {
        Log.e("pgaipcbasecode" ,"onkeydownchild--->" + keyCode + " -- " + event);
    }
}
