package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Outcome of an ad request. onFailure goes to onError unless overridden. */
public interface AdRequestListener {
    void onSuccess(AdNetResponse response);

    void onError(int errorCode, String errorMessage);

    default void onFailure(int errorCode, String errorMessage) {
        onError(errorCode, errorMessage);
    }
}
