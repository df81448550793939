/*
 * Reports whether a path named by adType exists two directory levels above the app's external
 * cache directory. A null context, or any exception while building the path, gives false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import java.io.File;

public final class CacheFileChecker implements FileExistenceChecker {


    @Override
    public final boolean exists2(Context context, String adType) {
        if (context == null) {
            return false;
        }
        try {
            // getExternalCacheDir can return null when storage is unavailable; the resulting
            // NullPointerException is caught below, and the method returns false.
            String sp = context.getExternalCacheDir().getParentFile().getParentFile().getAbsolutePath() + File.separator + adType;
            File file = new File(sp);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
