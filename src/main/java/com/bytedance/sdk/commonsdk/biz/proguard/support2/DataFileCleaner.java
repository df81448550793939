/*
 * Deletes the file fileName.dat from a given directory path if it exists; an empty or null path
 * skips the deletion.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class DataFileCleaner {
    public final ArrayList<String> fileNames = new ArrayList<>();

    public final void deleteDataFile(String filePath, String fileName) {
        if (!TextUtils.isEmpty(filePath)) {
            // The path joins filePath, the separator, fileName and .dat, so dir and log give
            // dir/log.dat.
            File file = new File(StorageUtils.newBuilder(filePath).append(File.separator).append(fileName).append(".dat").toString());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
