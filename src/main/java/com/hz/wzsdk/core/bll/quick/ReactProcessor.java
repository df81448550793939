package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;

/**
 * Opens React pages (mod type react); registered with QuickManager.initReactProcessor.
 */
public abstract class ReactProcessor {
    public QuickMainFragment mMainFragment;
    public Class<? extends Activity> mActivityCls;

    public abstract void toReactFragment(String opt, String params);
}
