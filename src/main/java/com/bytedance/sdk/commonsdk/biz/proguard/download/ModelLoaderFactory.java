package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import com.talnobex.GenericLoaderFactory;
import com.talnobex.LoaderFactory;

import java.io.File;

/**
 * Builds a ModelLoader from the loaders a factory registry holds. Factories override one of the
 * build methods; providers that also decode (such as InputStreamFileLoaderFactory) override the
 * decoder getters.
 */
public interface ModelLoaderFactory<T, Y> {
    default ModelLoader<T, Y> build(Context context, LoaderFactory factory) {
        return null;
    }

    default ModelLoader<T, Y> build(Context context, GenericLoaderFactory factory) {
        return build(context, (LoaderFactory) factory);
    }

    default ResourceDecoder<File, Y> getCacheDecoder() {
        return null;
    }

    default ResourceDecoder<T, Y> getSourceDecoder() {
        return null;
    }

    default Encoder<T> getSourceEncoder() {
        return null;
    }

    default ResourceEncoder<Y> getEncoder() {
        return null;
    }
}
