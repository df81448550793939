package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.res.AssetManager;

import java.io.IOException;

/** Opens an asset path; subclasses say how to open and close it. */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
    private final AssetManager assetManager;
    private final String assetPath;
    private T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract T loadResource(AssetManager assetManager, String path) throws IOException;

    public abstract void closeResource(T data) throws IOException;

    @Override
    public T loadData() throws Exception {
        data = loadResource(assetManager, assetPath);
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                closeResource(data);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public String getId() {
        return assetPath;
    }
}
