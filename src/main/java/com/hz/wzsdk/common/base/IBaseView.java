package com.hz.wzsdk.common.base;

/**
 * View side of the MVP pair: what a presenter may tell any screen, dialog or window.
 */
public interface IBaseView {
    void onToast(String msg);

    void onToast();

    void onRequestError(String msg);

    void onError(String msg);
}
