/*
 * Answers the rationale question through the Activity's own shouldShowRequestPermissionRationale
 * for the given permission.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Activity;

/**
 * 主要检测是否需要展示权限申请的理由。
 */
public class PermissionUtils extends PermissionUtilsBase {

    public static boolean shouldShowRationale(Activity context, String permission) {
        return context.shouldShowRequestPermissionRationale(permission);
    }
}
