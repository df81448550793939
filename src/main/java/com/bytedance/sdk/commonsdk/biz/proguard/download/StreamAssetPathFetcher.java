package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class StreamAssetPathFetcher extends AssetFetcher<InputStream> {
    public StreamAssetPathFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public InputStream loadResource(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @Override
    public void closeResource(InputStream data) throws IOException {
        data.close();
    }
}
