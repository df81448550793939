package com.hz.lib.xutil.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hz.lib.xutil.XUtil;

import java.io.File;
import java.security.MessageDigest;

/**
 * Facts about this app and other installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName() {
        return XUtil.getContext().getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    public static String getAppName() {
        Context context = XUtil.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static Drawable getAppIcon() {
        Context context = XUtil.getContext();
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static boolean isAppDebug() {
        return (XUtil.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isInstallApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            XUtil.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the launcher activity of the given app; does nothing when it has none.
     */
    public static void launchApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Context context = XUtil.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Restarts this app at its launcher (splash) activity in a fresh task.
     */
    public static void rebootSplash() {
        Context context = XUtil.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system installer for an apk; from Android 7 on the file goes through the
     * FileProvider "packageName.fileprovider".
     */
    public static void installApp(File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        Context context = XUtil.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A string meta-data value of the application element, or null.
     */
    public static String getStringValueInMetaData(String key) {
        Context context = XUtil.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppSignatureSHA1() {
        return getAppSignatureHash("SHA1");
    }

    public static String getAppSignatureMD5() {
        return getAppSignatureHash("MD5");
    }

    /**
     * Hash of the first signing certificate as upper-case hex pairs joined by ':'; "" when the
     * signature can't be read.
     */
    @SuppressWarnings("deprecation")
    private static String getAppSignatureHash(String algorithm) {
        Context context = XUtil.getContext();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
