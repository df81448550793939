package com.milavex.sdk.api;

/** Result of the SDK init. */
public interface InitCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
