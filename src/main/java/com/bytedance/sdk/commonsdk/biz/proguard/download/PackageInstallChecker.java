/*
 * Reports whether a package is installed by asking PackageManager for its info: a null context or
 * any throwable, including NameNotFoundException for an absent package, gives false, and a
 * successful lookup gives true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInstallChecker implements PackageChecker {
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.PackageChecker
    public final boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 1);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
