/*
 * Tells whether a reason should be shown before asking the user for a permission.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

public interface PermissionRationaleChecker {

    boolean shouldShowRationale(Context context, String permission);
}
