package com.bytedance.sdk.commonsdk.biz.proguard.g1Ziu3fbg1Ziu626u3fb;

import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloader;

/** Setup of the file downloader. */
public final class c {

    /** Setup builder: how many downloads may run at once; commit applies it. */
    public static final class a {
        private int maxThreads = 3;

        public a PMOieYĊPMOieY̗Ċ(int maxNetworkThreadCount) {
            maxThreads = Math.max(1, maxNetworkThreadCount);
            return this;
        }

        public void BfwkOQĀBfwkOQबĀ() {
            FileDownloader.getImpl().setMaxThreads(maxThreads);
        }
    }
}
