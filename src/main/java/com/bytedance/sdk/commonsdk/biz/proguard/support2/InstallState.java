/*
 * Reports whether installation has started by checking a static in-memory flag first, then falling
 * back to a boolean stored in private SharedPreferences.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 查询安装是否已开始
 */
public class InstallState {

    /**
     * 内存中的安装开始标记，为 true 时不再读取 SharedPreferences
     */
    public static boolean startedCache;

    /**
     * create receives the Context as objects[0]; reassigning this field changes where the stored
     * flag is read from.
     */
    public static ArgFunction<SharedPreferences> prefsProvider = new ArgFunction<SharedPreferences>() {
        @Override
        public SharedPreferences create(Object[] objects) {
            return PrefsUtils.getSharedPreferences(
                    (Context) objects[0], "ug_install_settings_pref", Context.MODE_PRIVATE);
        }
    };

    /**
     * 安装过程是否开始
     */
    public static boolean isInstallStarted(Context context) {
        if (context == null) {
            return false;
        }
        if (startedCache) {
            return true;
        }

        // A missing key yields false, and startedCache is not set here, so the preferences are
        // read again on each call.
        return prefsProvider.get(context).getBoolean("_install_started_v2", false);
    }

}
