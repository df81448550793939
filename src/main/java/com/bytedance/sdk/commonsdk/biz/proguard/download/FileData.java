package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;

/**
 * 包装一个文件的简单数据
 */
public final class FileData extends DataWrapper<File> {
    /**
     * @param data The data to wrap.
     */
    public FileData(File data) {
        // Adds only the File type to DataWrapper and has no behaviour of its own.
        super(data);
    }
}
