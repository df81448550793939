package com.bytedance.sdk.commonsdk.biz.proguard.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.vxa7u3bbvxa7u23cu3bb.m;

import java.util.List;

/** Permission requests from a fragment; see {@link PermissionRequest}. */
public final class PermissionRequester {

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(m.DRZowŖDRZowฅŖ(fragment));
    }

    public static boolean hasPermissions(Context context, String... names) {
        return m.PMOieYĊPMOieY̗Ċ(context, names);
    }

    public static void openAppSettings(Context context, List<String> names) {
        m.GynwYľGynwYشľ(context, names);
    }
}
