/*
 * Ties a presenter's lifetime to the dialog's visibility through MvpProxy. The presenter is bound
 * in the constructor, unbound after each dismiss and bound again on the next show. Error callbacks
 * do nothing here, and toasts go through ToastUtils.
 */
package com.hz.wzsdk.common.base.dialog;

import android.app.Dialog;
import android.content.Context;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.common.base.MvpProxy;

/**
 * Dialog that binds its presenter at construction and again on each show after a dismiss, and unbinds it on every dismiss.
 */
public abstract class MvpDialog extends Dialog implements IBaseView {
    private MvpProxy proxy;
    /**
     * Stops the first show from binding a second time, since the constructor has already bound.
     */
    private boolean bound;

    public MvpDialog(Context context, int theme) {
        super(context, theme);
        proxy = new MvpProxy(this);
        proxy.bindPresenter();
        bound = true;
    }

    @Override
    public void show() {
        if (!bound) {
            proxy.bindPresenter();
            bound = true;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The unbind runs after the window is dismissed.
        proxy.unbindPresenter();
        bound = false;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    public final void onToast(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onToast() {
        // The no-argument form shows a fixed network-failure message.
        ToastUtils.toast("无法连接网络，请检查网络");
    }
}
