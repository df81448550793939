package com.bytedance.sdk.commonsdk.biz.proguard.downloadsetup;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloader;

/** Setup of the file downloader. */
public final class FileDownloaderSetup {

    /** Setup builder: how many downloads may run at once; commit applies it. */
    public static final class Builder {
        private int maxThreads = 3;

        public Builder maxNetworkThreadCount(int maxNetworkThreadCount) {
            maxThreads = Math.max(1, maxNetworkThreadCount);
            return this;
        }

        public void commit() {
            FileDownloader.getImpl().setMaxThreads(maxThreads);
        }
    }
}
