package com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission;

/** Result of a trip to the permission settings page: whether the permissions are granted now. */
public interface PermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
