package util;

import android.content.Context;
import android.os.Build;

/** The package of the store or tool that installed this app, or "" when unknown. */
public final class ContextUtils {

    public static String getInstallSource(Context context) {
        try {
            String pkg = context.getPackageName();
            String installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? context.getPackageManager().getInstallSourceInfo(pkg).getInstallingPackageName()
                    : context.getPackageManager().getInstallerPackageName(pkg);
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
