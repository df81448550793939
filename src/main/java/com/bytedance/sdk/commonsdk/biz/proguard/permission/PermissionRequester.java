package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;

import java.util.List;

/** Permission requests from a fragment; see {@link PermissionRequest}. */
public final class PermissionRequester {

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(RuntimePermissions.with(fragment));
    }

    public static boolean hasPermissions(Context context, String... names) {
        return RuntimePermissions.hasPermissions(context, names);
    }

    public static void openAppSettings(Context context, List<String> names) {
        RuntimePermissions.openSettingsPage(context, names);
    }
}
