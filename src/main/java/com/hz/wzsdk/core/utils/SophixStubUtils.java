package com.hz.wzsdk.core.utils;

import android.app.Application;

import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.taobao.sophix.SophixManager;

/**
 * Sets up the Sophix hot-fix SDK; PatchManager later asks it for new patches.
 */
public class SophixStubUtils {

    public static void init(Application application) {
        try {
            SophixManager.getInstance().setContext(application)
                    .setAppVersion(AppUtils.getAppVersionName(application))
                    .initialize();
        } catch (Throwable t) {
            LogUtils.e("SophixStubUtils", "init failed: " + t.getMessage());
        }
    }
}
