/*
 * Registers with Dispatcher on lazy init, after MvpFragment bound the presenter in onCreate, and
 * unregisters on destroy. Events arrive in onEventCallback, which is marked for main-thread
 * delivery and forwards each object to onEvent, which subclasses override.
 */
package com.hz.wzsdk.common.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Subscribe;
import com.hz.wzsdk.common.base.IBaseView;

import org.greenrobot.eventbus.ThreadMode;

public abstract class EventBusFragment extends MvpFragment implements IBaseView {
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Dispatcher.getInstance().isRegistered(this)) {
            Dispatcher.getInstance().unregister(this);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The check prevents a second registration if lazy init runs again.
        if (!Dispatcher.getInstance().isRegistered(this)) {
            //注册事件
            Dispatcher.getInstance().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object object) {
        onEvent(object);
    }

    public void onEvent(Object object) {
    }
}
