package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** Image data of one model: a stream, a file descriptor, or both. */
public final class ImageSource {
    public final InputStream stream;
    public final ParcelFileDescriptor fileDescriptor;

    public ImageSource(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        this.stream = stream;
        this.fileDescriptor = fileDescriptor;
    }
}
