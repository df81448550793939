package com.hz.wzsdk.common.utils;

import android.content.Context;

import com.hz.lib.xutil.XUtil;

import java.io.File;

/**
 * Directories of the app's own files (external app storage when mounted, else internal); each is
 * created on first use.
 */
public class FilePathUtils {

    public static String getTaskDataPath() {
        return dir("task_data");
    }

    public static String getTaskImagePath() {
        return dir("task_image");
    }

    public static String getTaskAppDownPath() {
        return dir("task_app");
    }

    public static String getUpdateApkDownPath() {
        return dir("update_apk");
    }

    private static String dir(String name) {
        Context context = XUtil.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
