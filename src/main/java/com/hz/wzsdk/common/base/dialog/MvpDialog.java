package com.hz.wzsdk.common.base.dialog;

import android.app.Dialog;
import android.content.Context;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.common.base.MvpProxy;

/**
 * Dialog that binds its presenter once, at construction, but unbinds it on every dismiss.
 */
public abstract class MvpDialog extends Dialog implements IBaseView {
    private MvpProxy proxy;

    public MvpDialog(Context context, int theme) {
        super(context, theme);
        proxy = new MvpProxy(this);
        proxy.bindPresenter();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        proxy.unbindPresenter();
    }

    /**
     * Errors are ignored by default; subclasses override these to react.
     */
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
        ToastUtils.toast("无法连接网络，请检查网络");
    }
}
