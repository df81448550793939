package com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission;

import java.util.List;

/**
 * Result of a runtime-permission request. onGranted gets the granted permissions and whether
 * that is all of them; onDenied gets the denied ones and whether any of them can only be granted
 * in the system settings now ("never ask again", or a special permission).
 */
public interface PermissionResultCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
