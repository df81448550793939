package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * File-descriptor loader built on top of a Uri-to-ParcelFileDescriptor loader.
 */
public final class UriFileDescriptorLoader extends ResourceLoader<ParcelFileDescriptor> implements FileDescriptorModelLoader {

  public UriFileDescriptorLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> concreteLoader) {
    super(context, concreteLoader);
  }

  /**
   * Factory for {@link UriFileDescriptorLoader}s.
   */
  public static final class UriFileDescriptorLoaderFactory implements ModelLoaderFactory<Integer,
      ParcelFileDescriptor> {

    /**
     * Builds a loader for Integer models by wrapping the Uri loader that multiFactory provides.
     */
    @Override
    public final ModelLoader<Integer, ParcelFileDescriptor> build(Context context,
        com.talnobex.GenericLoaderFactory multiFactory) {
      return new UriFileDescriptorLoader(context, multiFactory.buildModelLoader(Uri.class,
          ParcelFileDescriptor.class));
    }
  }
}
