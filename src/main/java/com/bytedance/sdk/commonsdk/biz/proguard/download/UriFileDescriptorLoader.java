/*
 * Builds loaders that open ParcelFileDescriptors. The outer loader, made by its factory for
 * Integer models, wraps a Uri loader taken from the shared factory. The nested UriLoader is built
 * on a UrlKey loader and creates fetchers for local Uris or asset paths. Factories must be able to
 * supply the Uri and UrlKey loaders these lookups request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.talnobex.LoaderFactory;

public final class UriFileDescriptorLoader extends ResourceLoader<ParcelFileDescriptor> implements FileDescriptorModelLoader {

  public UriFileDescriptorLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> concreteLoader) {
    super(context, concreteLoader);
  }

  /**
   * Factory for {@link UriFileDescriptorLoader}s.
   */
  public static final class UriFileDescriptorLoaderFactory implements ModelLoaderFactory<Integer,
      ParcelFileDescriptor> {

    @Override
    public final ModelLoader<Integer, ParcelFileDescriptor> build(Context context,
        com.talnobex.GenericLoaderFactory multiFactory) {
      // The inner loader is looked up by the Uri and ParcelFileDescriptor pair, so whichever
      // factory is registered for that pair does the real work, such as UriLoader.Factory if it is
      // registered.
      return new UriFileDescriptorLoader(context, multiFactory.buildModelLoader(Uri.class,
          ParcelFileDescriptor.class));
    }
  }

  /**
   * 用于加载 {@link android.os.ParcelFileDescriptor ParcelFileDescriptors} 的 {@link BaseUriLoader}。
   * It supplies the Uri-to-ParcelFileDescriptor loader the outer loader is built on.
   */
  public static final class UriLoader extends BaseUriLoader<ParcelFileDescriptor>
          implements FileDescriptorModelLoader {

      public UriLoader(Context context,
                       ModelLoader<UrlKey, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
      }

      @Override
      public DataFetcher<ParcelFileDescriptor> buildFetcher(Context context, Uri uri) {
        // A local Uri is opened through a fetcher that keeps the context and the Uri.
        return new FileDescriptorLocalUriFetcher(context, uri);
      }

      @Override
      public DataFetcher<ParcelFileDescriptor> buildAssetPathFetcher(Context context, String uri) {
        // An asset path is opened through the context's AssetManager rather than through a content
        // resolver.
        return new AssetFdFetcher(AssetHelper.getAssetManager(context), uri);
      }

      /**
       * 负责实例化 {@link UriLoader} 的 {@link ModelLoaderFactory ModelLoaderFactory}。
       */
      public static final class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, LoaderFactory factory) {
          // The shared factory must supply a loader from UrlKey to ParcelFileDescriptor; UriLoader
          // is built on top of it.
          return new UriLoader(context,
                    factory.buildModelLoader(UrlKey.class, ParcelFileDescriptor.class));
        }
      }
  }
}
