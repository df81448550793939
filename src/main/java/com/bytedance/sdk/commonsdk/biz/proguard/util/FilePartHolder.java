package com.bytedance.sdk.commonsdk.biz.proguard.util;

/** Holder of a multipart file part: its file name and its bytes. */
public final class FilePartHolder {

    public static final class FilePart {
        public final String name;
        public final byte[] data;

        public FilePart(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }
}
