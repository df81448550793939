package com.milavex.sdk;

import android.content.Context;

import java.io.File;

/** The folder the SDK downloads ad apps into (files/milavex/download). */
public final class DownloadHelper {
    private static volatile DownloadHelper instance;
    private final File dir;

    private DownloadHelper(Context context) {
        dir = new File(context.getFilesDir(), "milavex/download");
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void init() {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            SdkLog.info("cannot create " + dir);
        }
    }
}
