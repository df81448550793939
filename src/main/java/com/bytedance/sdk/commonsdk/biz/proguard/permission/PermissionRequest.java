package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.vxa7u3bbvxa7u23cu3bb.m;

import java.util.List;

/**
 * Runtime-permission request builder: {@code with(context).permission(names)} then
 * {@code request(callback)} (or {@code callback(callback)}, which starts it the same way). Hands
 * on to {@link m}.
 */
public final class PermissionRequest {

    private final m request;

    PermissionRequest(m request) {
        this.request = request;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(m.yf3uŕyf3uਹŕ(context));
    }

    public PermissionRequest permission(String... names) {
        request.DolxnĖDolxnෆĖ(names);
        return this;
    }

    public PermissionRequest permission(List<String> names) {
        request.DolxnĖDolxnෆĖ(names);
        return this;
    }

    public void request(PermissionCallback callback) {
        request.tMOnQĘtMOnQɱĘ(callback);
    }

    public void callback(PermissionCallback callback) {
        request.tMOnQĘtMOnQɱĘ(callback);
    }

    public static boolean hasPermissions(Context context, String... names) {
        return m.PMOieYĊPMOieY̗Ċ(context, names);
    }

    public static boolean hasPermissions(Context context, List<String> names) {
        return m.PMOieYĊPMOieY̗Ċ(context, names);
    }

    /** Asks for the permissions again, with no one told of the result. */
    public static void requestPermissions(Activity activity, List<String> names) {
        m.yf3uŕyf3uਹŕ(activity).DolxnĖDolxnෆĖ(names).tMOnQĘtMOnQɱĘ(null);
    }

    public static void openAppSettings(Context context, List<String> names) {
        m.GynwYľGynwYشľ(context, names);
    }

    public static void jumpToAppSettings(Activity activity, List<String> names) {
        m.GynwYľGynwYشľ(activity, names);
    }
}
