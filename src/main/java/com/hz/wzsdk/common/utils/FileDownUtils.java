package com.hz.wzsdk.common.utils;

import com.bytedance.sdk.commonsdk.biz.proguard.h9obu3e6h9obudeeu3e6.k;
import com.bytedance.sdk.commonsdk.biz.proguard.h9obu3e6h9obudeeu3e6.u;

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

    public static void startDownFile(String url, String path, k listener) {
        u.PMOieYĊPMOieY̗Ċ().ymGUnwĆymGUnwОĆ(url).setPath(path).UiqtmőUiqtmੇő(listener).start();
    }
}
