package com.bytedance.sdk.commonsdk.biz.proguard.vxa7u3bbvxa7u23cu3bb;

/** Result of a trip to the permission settings page: whether the permissions are granted now. */
public interface d {

    void onGranted();

    default void onDenied() {
    }
}
