package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Opens a file or content uri as a file descriptor. */
public final class FileDescriptorLocalUriFetcher implements DataFetcher<ParcelFileDescriptor> {
    private final Context context;
    private final Uri uri;
    private ParcelFileDescriptor data;

    public FileDescriptorLocalUriFetcher(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public ParcelFileDescriptor loadData() throws Exception {
        data = context.getContentResolver().openFileDescriptor(uri, "r");
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                data.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public String getId() {
        return uri.toString();
    }
}
