package com.bytedance.sdk.commonsdk.biz.proguard.device;

import java.io.File;

/**
 * File checks used before reading or writing text files.
 */
class StringRequest {

    static boolean isReadableFile(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    static boolean isWritableFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile() && file.canWrite();
        }
        File parent = file.getParentFile();
        return parent != null && (parent.exists() || parent.mkdirs()) && parent.canWrite();
    }
}
