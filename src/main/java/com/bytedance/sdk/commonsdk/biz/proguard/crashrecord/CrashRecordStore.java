package com.bytedance.sdk.commonsdk.biz.proguard.crashrecord;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Keeps each reported crash in a file under files/crash_records, the newest MAX_FILES only.
 */
public class CrashRecordStore {
    private static final int MAX_FILES = 20;
    private static final CrashRecordStore INSTANCE = new CrashRecordStore();

    public static CrashRecordStore getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String crash) throws IOException {
        Context context = CrashSdkHolder.getContext();
        if (context == null || crash == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crash_records");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + CrashSdkHolder.getProcessId() + ".txt");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(crash.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        File[] files = dir.listFiles();
        if (files != null && files.length > MAX_FILES) {
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (int i = 0; i < files.length - MAX_FILES; i++) {
                files[i].delete();
            }
        }
    }
}
