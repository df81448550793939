package app.ratelimit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solvenex.risk.core.sdk.entity.AppInfo;
import com.solvenex.risk.core.task.RiskTaskManager;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSDKUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the third-party (non-system) apps installed on the device and keeps the list, as JSON,
 * under RiskSPUtils.APP_DATA.
 */
public class AppListCollector {

    public static final AppListCollector instance = new AppListCollector();

    public void queryThirdPartyApps() {
        final Context context = RiskSDKUtils.mContext.get();
        if (context == null) {
            return;
        }
        RiskTaskManager.getInstance().runOnThreadPool(() -> {
            try {
                PackageManager pm = context.getPackageManager();
                List<AppInfo> apps = new ArrayList<>();
                for (PackageInfo pi : pm.getInstalledPackages(0)) {
                    ApplicationInfo ai = pi.applicationInfo;
                    if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                            || pi.packageName.equals(context.getPackageName())) {
                        continue;
                    }
                    AppInfo info = new AppInfo();
                    info.setPackageName(pi.packageName);
                    info.setAppName(String.valueOf(ai.loadLabel(pm)));
                    info.setVersionName(pi.versionName);
                    info.setVersionCode(pi.versionCode);
                    info.setInstallTime(pi.firstInstallTime);
                    info.setUpdateTime(pi.lastUpdateTime);
                    apps.add(info);
                }
                RiskSPUtils.getInstance().put(RiskSPUtils.APP_DATA, RiskJsonUtil.toJson(apps));
                RiskLogUtils.d("third-party apps: " + apps.size());
            } catch (Exception e) {
                RiskLogUtils.e("queryThirdPartyApps", e);
            }
        });
    }
}
