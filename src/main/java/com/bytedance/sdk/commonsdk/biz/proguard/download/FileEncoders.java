package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileEncoders {
    private static final ResourceEncoder<File> COPY = new ResourceEncoder<File>() {
        @Override
        public boolean writeTo(Resource<File> data, OutputStream os) {
            try (InputStream in = new FileInputStream(data.get())) {
                return new InputStreamEncoder().writeTo(in, os);
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public String getContentType() {
            return "";
        }
    };

    private FileEncoders() {
    }

    /** Encoder that copies the file's bytes. */
    public static ResourceEncoder<File> get() {
        return COPY;
    }
}
