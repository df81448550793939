package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;

/** Result of a {@link PermissionRequest}: granted and denied permissions, as in {@link PermissionResultCallback}. */
public interface PermissionCallback extends PermissionResultCallback {
}
