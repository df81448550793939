package com.solvenex.risk.core.utils.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.solvenex.risk.core.utils.RiskSDKUtils;

import java.security.MessageDigest;
import java.util.List;

/**
 * Package and process facts about this app and other installed apps, read from the PackageManager.
 */
public class RiskAppUtils {

    private static Context context() {
        return RiskSDKUtils.mContext == null ? null : RiskSDKUtils.mContext.get();
    }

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
                    && context.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static String getPackageName() {
        Context c = context();
        return c == null ? "" : c.getPackageName();
    }

    public static boolean isInstallApp(String packageName) {
        return getPackageInfo(packageName, 0) != null;
    }

    public static String getAppName() {
        return getAppName(getPackageName());
    }

    public static String getAppName(String packageName) {
        Context c = context();
        PackageInfo pi = getPackageInfo(packageName, 0);
        if (c == null || pi == null || pi.applicationInfo == null) {
            return "";
        }
        return String.valueOf(pi.applicationInfo.loadLabel(c.getPackageManager()));
    }

    public static String getAppPath(String packageName) {
        PackageInfo pi = getPackageInfo(packageName, 0);
        return pi == null || pi.applicationInfo == null ? "" : pi.applicationInfo.sourceDir;
    }

    public static int getAppVersionCode() {
        PackageInfo pi = getPackageInfo(getPackageName(), 0);
        return pi == null ? -1 : pi.versionCode;
    }

    public static String getAppVersionName(String packageName) {
        PackageInfo pi = getPackageInfo(packageName, 0);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    public static String getAppSignatureSHA1(String packageName) {
        return signatureHash(packageName, "SHA1");
    }

    public static String getAppSignatureMD5(String packageName) {
        return signatureHash(packageName, "MD5");
    }

    private static String signatureHash(String packageName, String algorithm) {
        PackageInfo pi = getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        if (pi == null || pi.signatures == null || pi.signatures.length == 0) {
            return "";
        }
        try {
            Signature signature = pi.signatures[0];
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo getPackageInfo(String packageName, int flags) {
        Context c = context();
        if (c == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
