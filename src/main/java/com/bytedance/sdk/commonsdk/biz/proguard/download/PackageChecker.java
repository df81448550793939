package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

public interface PackageChecker {
    boolean isPackageInstalled(Context context, String packageName);
}
