/*
 * Loads input streams for URL models by giving BaseModelLoader the loader registered for UrlKey to
 * InputStream. The nested factory fetches that loader from the LoaderFactory on each build call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import com.talnobex.LoaderFactory;

import java.io.InputStream;
import java.net.URL;

public final class UrlStreamLoader extends BaseModelLoader<InputStream> {
    public UrlStreamLoader(ModelLoader<UrlKey, InputStream> modelLoader) {
        super(modelLoader);
    }

    public static final class UrlStreamFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.ModelLoaderFactory
        public final ModelLoader<URL, InputStream> build(Context context, LoaderFactory loaderFactory) {
            return new UrlStreamLoader(loaderFactory.build(UrlKey.class, InputStream.class));
        }
    }
}
