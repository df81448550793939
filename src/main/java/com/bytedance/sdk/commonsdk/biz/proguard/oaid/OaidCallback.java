package com.bytedance.sdk.commonsdk.biz.proguard.oaid;

/** Result of an OAID request. */
public interface OaidCallback {

    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception exception);
}
