/*
 * Opens an asset through the AssetManager as a ParcelFileDescriptor and closes that descriptor
 * again; the constructor only forwards the manager and path to AssetFetcher.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Fetches a {@link android.os.ParcelFileDescriptor} for a particular asset path.
 */
public final class AssetFdFetcher extends AssetFetcher {

    public AssetFdFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public final Object loadResource(AssetManager assetManager, String path) throws IOException {
        // openFd only works for assets stored uncompressed in the package; a compressed entry
        // makes it throw an IOException.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    /**
     * The cast expects the object returned by loadResource; anything else throws
     * ClassCastException.
     */
    @Override
    public final void closeResource(Object parcelFileDescriptor) throws IOException {
        ((ParcelFileDescriptor) parcelFileDescriptor).close();
    }
}
