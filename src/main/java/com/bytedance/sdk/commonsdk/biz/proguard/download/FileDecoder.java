package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;

/** Hands a cached file on as the resource. */
public final class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> load(final File source, int width, int height) {
        return new Resource<File>() {
            @Override
            public File get() {
                return source;
            }

            @Override
            public int getSize() {
                return 1;
            }

            @Override
            public void recycle() {
            }
        };
    }

    @Override
    public String getId() {
        return "";
    }
}
