package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Opens a file or content uri as a stream. */
public final class StreamLocalUriFetcher implements DataFetcher<InputStream> {
    private final Context context;
    private final Uri uri;
    private InputStream data;

    public StreamLocalUriFetcher(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public InputStream loadData() throws Exception {
        data = context.getContentResolver().openInputStream(uri);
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
