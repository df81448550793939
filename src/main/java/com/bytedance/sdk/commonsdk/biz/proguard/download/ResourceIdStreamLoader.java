/*
 * Gives an InputStream for an integer resource id by handing the work to a loader that maps a Uri
 * to an InputStream. The Factory gets that inner loader from the LoaderFactory, so loading by
 * resource id relies on the LoaderFactory being able to build a Uri-to-InputStream loader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.net.Uri;

import com.talnobex.LoaderFactory;

import java.io.InputStream;

/**
 * 通过资源 id 加载 {@link InputStream} 的加载器。
 */
public final class ResourceIdStreamLoader extends ResourceLoader<InputStream> implements StreamModelLoader {
    public ResourceIdStreamLoader(Context context, ModelLoader<Uri, InputStream> uriLoader) {
      super(context, uriLoader);
    }

    /**
     * 创建 {@link ResourceIdStreamLoader} 的工厂类。
     */
    public static final class Factory implements ModelLoaderFactory<Integer, InputStream> {
      @Override
      public ModelLoader<Integer, InputStream> build(Context context, LoaderFactory factory) {
        return new ResourceIdStreamLoader(context, factory.buildModelLoader(Uri.class,
                  InputStream.class));
      }
    }
}
