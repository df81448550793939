package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * Intent that opens the file (an APK) with the installer; from Android 7 on the file goes
     * through the FileProvider "packageName.fileprovider".
     */
    public static Intent getOpenFileIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path))
                : Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
