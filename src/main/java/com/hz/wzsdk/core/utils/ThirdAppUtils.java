/*
 * Builds a list of the user-installed apps on the device and works out which ones changed since
 * the last stored snapshot. getThirdAppInfoList takes the entries returned by
 * AppUtils.queryAllAppList and keeps those without either system flag and other than the host
 * package. It fills each kept record with name, install and update times and version. scanThirdApp
 * compares that list with the rows in a local Room database and returns only new apps plus stored
 * apps marked deleted. A separate static method lists the packages of enabled accessibility
 * services.
 */
package com.hz.wzsdk.core.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityManager;

import androidx.room.Room;

import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.wzsdk.core.db.AppListDao;
import com.hz.wzsdk.core.db.AppListDb;
import com.hz.wzsdk.core.entity.ThirdAppInfo;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppUtils {
    public Context mContext;

    public ThirdAppUtils(Context pContext) {
        mContext = pContext;

    }

    /**
     * Reads every enabled accessibility service (feedback mask -1 covers all feedback types) and
     * takes the package part of each service id, the text before the "/". It returns the packages
     * not found in the "access_data" string stored in preferences. The check is a substring test,
     * so a package also drops out when its name appears inside a longer stored entry. A package
     * with several enabled services is added once per service.
     */
    public static List<String> getAccessibilityServiceEnabled(Context context) {
        String Access_data = SPUtils.getInstance().getString("access_data", "");
        List<String> packageNames = new ArrayList<>();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            List<AccessibilityServiceInfo> services = accessibilityManager.getEnabledAccessibilityServiceList(-1);
            for (AccessibilityServiceInfo service : services) {
                String packageName = service.getId()
                        .substring(0, service.getId().indexOf("/"));
                LogUtils.d("accessibilityService：" + service.getId());

                // 跳过已记录在 access_data 中的包名
                if (!Access_data.contains(packageName)) {
                    packageNames.add(packageName);
                }
            }
        }
        return packageNames;
    }

    /**
     * 判断是否为系统安装的应用
     *
     * @param applicationInfo
     * @return
     */
    public boolean isSystemApp(ApplicationInfo applicationInfo) {
        boolean is_sys_app = ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        return is_sys_app;
    }

    /**
     * 判断是否为更新的系统应用
     * @param applicationInfo
     * @return
     */
    public boolean isSystemUpdateApp(ApplicationInfo applicationInfo) {
        boolean is_sys_update_app = ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        return is_sys_update_app;
    }

    /**
     * 判断是否是用户下载安装的应用
     *
     * @param applicationInfo
     * @return
     */
    public boolean isUserApp(ApplicationInfo applicationInfo) {
        // An app counts as user-installed only when neither FLAG_SYSTEM nor
        // FLAG_UPDATED_SYSTEM_APP is set, so an updated preinstalled app is excluded as well.
        return isSystemApp(applicationInfo) || isSystemUpdateApp(applicationInfo) ? false : true;
    }

    /**
     * 根据包名获取应用名称
     */
    public String getAppName(String ApkPkgName) {
        // Stays empty and is returned as is when the package is not installed, because the
        // NameNotFoundException is caught below.
        String appName = "";
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(ApkPkgName, 0);
            if (appInfo != null) {
                // getApplicationLabel returns a CharSequence, which is converted to a String.
                appName = String.valueOf(pm.getApplicationLabel(appInfo));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public List<ThirdAppInfo> getThirdAppInfoList() {
        String selfPkgName = mContext.getPackageName();
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> appList = AppUtils.queryAllAppList(packageManager);
        List<ThirdAppInfo> thirdApps = new ArrayList<>();

        // Each ResolveInfo is reduced to its package; the label comes from getAppName and the
        // times and version from a second package-manager lookup.
        for (int i = 0; i < appList.size(); i++) {
            ResolveInfo resolveInfo = appList.get(i);
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            // The host app's own package is skipped so it never reports itself among the
            // third-party apps.
            if (isUserApp(applicationInfo) && !resolveInfo.activityInfo.packageName.equals(selfPkgName)) {// 第三方应用
                ThirdAppInfo thirdAppInfo = new ThirdAppInfo();
                thirdAppInfo.setPackageName(resolveInfo.activityInfo.packageName);
                thirdAppInfo.setAppName(getAppName(resolveInfo.activityInfo.packageName));
                // If the package details cannot be read, the record is still added with only the
                // package and app name set.
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
                    thirdAppInfo.setInstallTime(packageInfo.firstInstallTime);
                    thirdAppInfo.setUpdateTime(packageInfo.lastUpdateTime);
                    thirdAppInfo.setVersionName(packageInfo.versionName);
                    thirdAppInfo.setVersionCode(packageInfo.versionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                thirdApps.add(thirdAppInfo);
            }
        }

        return thirdApps;
    }

    /**
     * 获取所有第三方app比较不同
     *
     * @return //获取更新删除app
     */
    public List<ThirdAppInfo> scanThirdApp() {
        // Returns null when no user app is found or when any step throws. It returns an empty list
        // when the table has rows but nothing changed, so callers must handle both cases.
        AppListDb db = null;
        try {
            List<ThirdAppInfo> result = new ArrayList<>();
            List<ThirdAppInfo> thirdApps = getThirdAppInfoList();
            if(thirdApps.size() <= 0){
                return null;
            }

            // A new Room database is built on every call and closed before returning. By default Room throws
            // when queried on the main thread, which here ends in the catch and a null result.
            db = Room.databaseBuilder(mContext, AppListDb.class, "AppInfoDB").build();
            AppListDao appListDao = db.appListDao();

            List<ThirdAppInfo> appList = appListDao.queryAll();
            List<ThirdAppInfo> updateAppInfos = new ArrayList<>();

            // On the first run the table is empty and the whole current list is returned as new.
            // Example: stored {a, b} and installed {b, c}. Then c has no row and is added as new,
            // and a is no longer installed and is added with the deleted flag, giving [c,
            // a(deleted)].
            if (appList.size() > 0) {// 数据库有记录
                //筛选出已安装的app在数据库里没有的数据
                for (int i = 0; i < thirdApps.size(); i++) {
                    // One query per installed app; only whether a row exists matters, not its
                    // contents.
                    List<ThirdAppInfo> check = appListDao.queryByPkgName(thirdApps.get(i).getPackageName());
                    if (check.size() > 0) {
                        LogUtils.d("scanThirdApp", "数据库已存在:  " + thirdApps.get(i).getAppName());
                    } else {
                        updateAppInfos.add(thirdApps.get(i));
                    }
                }

                //筛选出数据库里已删除的app
                for (int i = 0; i < appList.size(); i++) {
                    ThirdAppInfo tmp = appList.get(i);
                    if (!isListContainsApp(thirdApps, tmp)) {
                        // The flag is set only on the returned object; this method never writes to
                        // the database.
                        tmp.setDelete(true);
                        updateAppInfos.add(tmp);
                    }
                }

                if (updateAppInfos.size() > 0) {
                    result = updateAppInfos;
                }
            } else {
                result = thirdApps;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db is still null on the early return above, so only a database that was actually
            // built gets closed.
            if (db != null) {
                db.close();
            }
        }
        return null;
    }


    // 判断给定的appPkgName是否存在于给定list
    private boolean isListContainsApp(List<ThirdAppInfo> appList, ThirdAppInfo appInfo) {
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getPackageName().equals(appInfo.getPackageName()))
                return true;
        }
        return false;
    }


}
