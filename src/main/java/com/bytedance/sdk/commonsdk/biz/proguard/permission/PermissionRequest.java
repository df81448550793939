package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;

import java.util.List;

/**
 * Runtime-permission request builder: {@code with(context).permission(names)} then
 * {@code request(callback)} (or {@code callback(callback)}, which starts it the same way). Hands
 * on to {@link RuntimePermissions}.
 */
public final class PermissionRequest {

    private final RuntimePermissions request;

    PermissionRequest(RuntimePermissions request) {
        this.request = request;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(RuntimePermissions.with(context));
    }

    public PermissionRequest permission(String... names) {
        request.permission(names);
        return this;
    }

    public PermissionRequest permission(List<String> names) {
        request.permission(names);
        return this;
    }

    public void request(PermissionCallback callback) {
        request.request(callback);
    }

    public void callback(PermissionCallback callback) {
        request.request(callback);
    }

    public static boolean hasPermissions(Context context, String... names) {
        return RuntimePermissions.hasPermissions(context, names);
    }

    public static boolean hasPermissions(Context context, List<String> names) {
        return RuntimePermissions.hasPermissions(context, names);
    }

    /** Asks for the permissions again, with no one told of the result. */
    public static void requestPermissions(Activity activity, List<String> names) {
        RuntimePermissions.with(activity).permission(names).request(null);
    }

    public static void openAppSettings(Context context, List<String> names) {
        RuntimePermissions.openSettingsPage(context, names);
    }

    public static void jumpToAppSettings(Activity activity, List<String> names) {
        RuntimePermissions.openSettingsPage(activity, names);
    }
}
