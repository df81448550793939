package com.bytedance.sdk.commonsdk.biz.proguard.listener;

/** Told when a request has succeeded. */
public interface SuccessListener {

    void onSuccess();
}
