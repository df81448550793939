package com.hz.wzsdk.common.utils;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloader;

import java.io.File;

/**
 * File downloads through the download engine.
 */
public class FileDownUtils {

    /**
     * True when path holds a finished download: the file exists, is not empty and the engine's
     * ".temp" part file is gone.
     */
    public static boolean isDownCompleted(String url, String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0 && !new File(path + ".temp").exists();
    }

    public static void startDownFile(String url, String path, FileDownloadListener listener) {
        FileDownloader.getImpl().create(url).setPath(path).setListener(listener).start();
    }
}
