/*
 * Creates an MvpProxy for the activity after creation to bind its presenter, and unbinds it on
 * destroy.
 */
package com.hz.wzsdk.common.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.common.base.MvpProxy;

public abstract class MvpActivity<T extends BasePresenter> extends AndroidEightBugActivity implements IBaseView{
    private MvpProxy proxy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = new MvpProxy(this);
        proxy.bindPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // proxy is still null if onCreate never reached its creation, in which case unbinding is
        // skipped.
        if (proxy != null) {
            proxy.unbindPresenter();
        }
    }
}
