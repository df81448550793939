package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.fragmentation.SupportFragment;

/**
 * Turns a route key into a page. Registered with QuickManager.init; QuickManager keeps
 * mMainFragment and mActivityCls up to date.
 */
public abstract class QuickProcessor {
    public QuickMainFragment mMainFragment;
    public Class<? extends Activity> mActivityCls;
    /**
     * The route QuickManager is opening, set before toPage; handed on when the page has to open in
     * another main activity.
     */
    public String mFuncOpt;
    public String mFuncParam;

    /**
     * Whether mMainFragment is this processor's own main page.
     */
    public abstract boolean isQuickMainFragment();

    /**
     * @return true when the key belongs to this processor
     */
    public abstract boolean toPage(Context context, String firstPage, String param, QuickManager.OnQuicklistener listener, int quickRemark);

    /**
     * Starts fragment on top of the main page with param under "params" and path under "path".
     * Without a fragment, goes back to the main page and selects the tab given by path.
     */
    public void toPage(SupportFragment fragment, int[] path, String param) {
        toPage(fragment, path, param, SupportFragment.STANDARD);
    }

    /**
     * As above, starting fragment with the given launch mode (ISupportFragment.STANDARD,
     * SINGLETOP or SINGLETASK). While another activity covers the main page (a red packet's ad page,
     * a chat), the route opens in the module activity above it instead, as QuickManager.startWz does.
     */
    public void toPage(SupportFragment fragment, int[] path, String param, int launchMode) {
        if (mMainFragment == null) {
            return;
        }
        Activity top = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        if (top != null && !top.isFinishing() && top != mMainFragment.getActivity()) {
            QuickManager.INSTANCE.startWz(top, mFuncOpt, mFuncParam);
            return;
        }
        if (fragment == null) {
            if (mMainFragment.isAdded() && !mMainFragment.isStateSaved()) {
                mMainFragment.getParentFragmentManager().popBackStack(mMainFragment.getClass().getName(), 0);
            }
            mMainFragment.toPage(path, param);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("params", param);
        bundle.putIntArray("path", path);
        fragment.addSupportArguments(bundle);
        mMainFragment.start(fragment, launchMode);
    }
}
