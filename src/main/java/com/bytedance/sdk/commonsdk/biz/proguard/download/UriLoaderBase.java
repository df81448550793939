package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.net.Uri;

import java.io.File;

/** Loads a File through the uri loader, as a file uri. */
public class UriLoaderBase<T> implements ModelLoader<File, T> {
    private final ModelLoader<Uri, T> uriLoader;

    public UriLoaderBase(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> load(File model, int width, int height) {
        return uriLoader == null ? null : uriLoader.load(Uri.fromFile(model), width, height);
    }
}
