package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes a file by opening it and handing the stream to a stream decoder. */
public final class FileToStreamDecoder<T> implements ResourceDecoder<File, T> {
    private final ResourceDecoder<InputStream, T> streamDecoder;

    public FileToStreamDecoder(ResourceDecoder<InputStream, T> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public Resource<T> load(File source, int width, int height) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            return streamDecoder.load(in, width, height);
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
