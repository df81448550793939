/*
 * Binds the presenter through MvpProxy right after super.onCreate and unbinds it after
 * super.onDestroy. The null check covers an onDestroy that runs without onCreate having created
 * the proxy.
 */
package com.hz.wzsdk.common.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.common.base.MvpProxy;
import com.hz.wzsdk.common.fragmentation.SupportFragment;

/**
 * @Description: 通过super.onCreate();实现Presenter的绑定
 */

public abstract class MvpFragment extends SupportFragment implements IBaseView {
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
        if (proxy != null) {
            proxy.unbindPresenter();
        }
    }
}
