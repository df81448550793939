package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.talnobex.LoaderFactory;

/**
 * 用于加载 {@link android.os.ParcelFileDescriptor ParcelFileDescriptors} 的 {@link BaseUriLoader}。
 */
public final class UriFileDescriptorLoader extends BaseUriLoader<ParcelFileDescriptor>
        implements FileDescriptorModelLoader {

    /**
     * Passes the UrlKey loader on to BaseUriLoader. The two methods below supply fetchers for
     * local URIs and asset paths.
     */
    public UriFileDescriptorLoader(Context context,
                                   ModelLoader<UrlKey, ParcelFileDescriptor> uriLoader) {
      super(context, uriLoader);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(Context context, Uri uri) {
      return new FileDescriptorLocalUriFetcher(context, uri);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildAssetPathFetcher(Context context, String uri) {
      // Asset paths are read through the AssetManager of the given context.
      return new FileDescriptorAssetPathFetcher(AssetHelper.getAssetManager(context), uri);
    }

    /**
     * 负责实例化 {@link UriFileDescriptorLoader} 的 {@link ModelLoaderFactory ModelLoaderFactory}。
     */
    public static final class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
      /**
       * Each build looks up the UrlKey-to-ParcelFileDescriptor loader from the given factory.
       */
      @Override
      public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, LoaderFactory factory) {
        return new UriFileDescriptorLoader(context,
                  factory.buildModelLoader(UrlKey.class, ParcelFileDescriptor.class));
      }
    }
}
