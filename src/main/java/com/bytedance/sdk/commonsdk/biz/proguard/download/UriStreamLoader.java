/*
 * Gives InputStreams for a Uri: the two overrides supply a fetcher for local Uris and one for
 * asset paths, which are read through the AssetManager from the context. A loader keyed by UrlKey
 * goes to the base class. The Factory builds that UrlKey loader through the LoaderFactory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;

import com.talnobex.LoaderFactory;

import java.io.InputStream;

public final class UriStreamLoader extends BaseUriLoader<InputStream>
        implements StreamModelLoader {
    public UriStreamLoader(Context context, ModelLoader<UrlKey, InputStream> uriLoader) {
      super(context, uriLoader);
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(Context context, Uri uri) {
      return new StreamLocalUriFetcher(context, uri);
    }

    @Override
    public DataFetcher<InputStream> buildAssetPathFetcher(Context context, String uri) {
      return new StreamAssetPathFetcher(AssetHelper.getAssetManager(context), uri);
    }

    /**
     * 创建 {@link UriStreamLoader} 的工厂类。
     */
    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
      @Override
      public ModelLoader<Uri, InputStream> build(Context context, LoaderFactory factory) {
        return new UriStreamLoader(context, factory.buildModelLoader(UrlKey.class, InputStream.class));
      }
    }
}
