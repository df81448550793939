/*
 * Registers the activity with the EventBus for its lifetime and forwards each event, delivered on
 * the main thread, to the overridable onEvent hook.
 */
package com.hz.wzsdk.common.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Subscribe;
import com.hz.wzsdk.common.base.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;

public abstract class EventBusActivity<T extends BasePresenter> extends MvpActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so the presenter is already bound when events can
        // arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * 指定主线程回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object event) {
        onEvent(event);
    }


    /**
     * 接收到事件
     */
    public void onEvent(Object event) {

    }

}
