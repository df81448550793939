package com.hz.sdk.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Facts about this app and other installed apps, plus install/launch.
 */
public class AppUtils {

    public static class AppInfo {
        private final String packageName;
        private final int versionCode;

        AppInfo(String packageName, int versionCode) {
            this.packageName = packageName;
            this.versionCode = versionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            CharSequence label = ai.loadLabel(context.getPackageManager());
            return label == null ? "" : label.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAppPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context, context.getPackageName(), 0);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    public static int getAppVersionCode(Context context) {
        return getAppVersionCode(context, context.getPackageName());
    }

    /**
     * Version code of an installed package, -1 when it is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName, 0);
        return pi == null ? -1 : pi.versionCode;
    }

    public static boolean isAppDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null || !ai.metaData.containsKey(key)) {
                return "";
            }
            Object value = ai.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAppSignatureSHA1(Context context) {
        return signatureHash(context, "SHA1");
    }

    public static String getAppSignatureMD5(Context context) {
        return signatureHash(context, "MD5");
    }

    /**
     * True when this app has a process in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName != null && info.processName.startsWith(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return !TextUtils.isEmpty(packageName) && getPackageInfo(context, packageName, 0) != null;
    }

    /**
     * Opens the package's launcher activity; false when it has none.
     */
    public static boolean launchApp(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the system installer for an apk file, shared through the FileProvider "&lt;package&gt;.fileprovider".
     */
    public static void installApp(String filePath, Context context) {
        File file = FileUtils.getFileByPath(filePath);
        if (file == null || !file.isFile() || context == null) {
            LogUtils.e("[AppUtils] install fail, no apk at " + filePath);
            return;
        }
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
     * Package and version of an apk file, null when it is no readable apk.
     */
    public static AppInfo getApkInfo(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return pi == null ? null : new AppInfo(pi.packageName, pi.versionCode);
    }

    /**
     * Package names of all installed apps, this one included.
     */
    public static List<String> getInstallAppListIncludeSelf(Context context) {
        List<String> list = new ArrayList<>();
        try {
            for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
                list.add(pi.packageName);
            }
        } catch (Throwable e) {
            LogUtils.e("[AppUtils] query installed apps fail", e);
        }
        if (!list.contains(context.getPackageName())) {
            list.add(context.getPackageName());
        }
        return list;
    }

    /**
     * Launcher activities of all installed apps.
     */
    public static List<ResolveInfo> queryAllAppList(PackageManager packageManager) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return packageManager.queryIntentActivities(intent, 0);
    }

    private static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Hash of the first signing certificate as upper-case hex pairs joined by ':', "" when unsigned.
     */
    @SuppressWarnings("deprecation")
    private static String signatureHash(Context context, String algorithm) {
        try {
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo pi = getPackageInfo(context, context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = pi == null || pi.signingInfo == null ? null : pi.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo pi = getPackageInfo(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = pi == null ? null : pi.signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X:", b));
            }
            return sb.substring(0, sb.length() - 1);
        } catch (Throwable e) {
            return "";
        }
    }
}
