package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class PackageUtils {
    private PackageUtils() {
    }

    /** Intent that opens the file (an APK) with the installer, read through a content-less file uri. */
    public static Intent getOpenFileIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
