/*
 * Reports whether installation has started. An in-memory flag is checked first, then a boolean
 * stored in a private SharedPreferences file. The prefs come from a Provider whose create casts
 * its first argument to Context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.install;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 安装状态查询：判断安装流程是否已开始。
 */
public class InstallStatus {

    public static Provider<SharedPreferences> prefsProvider = new Provider<SharedPreferences>() {
        @Override
        public SharedPreferences create(Object[] args) {
            return ((Context) args[0]).getSharedPreferences("ug_install_settings_pref", Context.MODE_PRIVATE);
        }
    };

    public static boolean installStarted;

    /**
     * Null context gives false even if installStarted is set; a missing preference key counts as
     * false.
     */
    public static boolean isInstallStarted(Context context) {
        if (context == null) {
            return false;
        }
        if (installStarted) {
            return true;
        }
        return prefsProvider.get(context).getBoolean("_install_started_v2", false);
    }
}
