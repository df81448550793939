package com.hz.sdk.core.utils;

import android.os.Environment;

public class SDCardUtils {

    /**
     * Path of the primary external storage, or "" when it is not mounted.
     */
    public static String getSDCardPathByEnvironment() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }
}
