/*
 * Builds drawable load requests for one model type. At construction it creates a LoadProvider that
 * pairs a stream loader and a file-descriptor loader with the ImageLoader's decoder and
 * transformer. It passes that provider, together with the tracker, lifecycle and engine, to
 * DrawableRequestBuilder. The two loaders and the transcoder factory are kept so that asBitmap can
 * hand them on to a BitmapRequestBuilder.
 */
package com.talnobex;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AnimatedDrawable;
import com.bytedance.sdk.commonsdk.biz.proguard.download.CombinedModelLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DataDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DecodeResult;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DrawableRequestBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ImageSource;
import com.bytedance.sdk.commonsdk.biz.proguard.download.LoadLifecycle;
import com.bytedance.sdk.commonsdk.biz.proguard.download.LoadProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ModelLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.download.RequestTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.download.Transformer;

import java.io.InputStream;

public final class LoaderRequestBuilder<ModelType> extends DrawableRequestBuilder<ModelType> {
    public final ModelLoader<ModelType, InputStream> streamModelLoader;
    public final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorModelLoader;
    public final LoadManager.TranscoderFactory transcoderFactory;

    public LoaderRequestBuilder(Class<ModelType> cls, ModelLoader<ModelType, InputStream> streamModelLoader, ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorModelLoader, Context context, ImageLoader imageLoader, RequestTracker requestTracker, LoadLifecycle lifecycle, LoadManager.TranscoderFactory transcoderFactory) {
        // buildLoadProvider must be static because it runs inside the super call, before instance
        // fields exist; it yields null when both loaders are null.
        super(context, cls, buildLoadProvider(streamModelLoader, fileDescriptorModelLoader, imageLoader), requestTracker, lifecycle, imageLoader.engine);
        this.streamModelLoader = streamModelLoader;
        this.fileDescriptorModelLoader = fileDescriptorModelLoader;
        this.transcoderFactory = transcoderFactory;
    }

    // 两个 ModelLoader 都为空时不创建 LoadProvider
    private static <ModelType> LoadProvider buildLoadProvider(ModelLoader<ModelType, InputStream> streamModelLoader, ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorModelLoader, ImageLoader imageLoader) {
        if (streamModelLoader == null && fileDescriptorModelLoader == null) {
            return null;
        }
        // Both lookups are keyed by a pair of classes on imageLoader: the transformer key starts
        // from DecodeResult, and the decoder key starts from ImageSource.
        Transformer transformer = imageLoader.getTransformer(DecodeResult.class, AnimatedDrawable.class);
        DataDecoder decoder = imageLoader.getDecoder(ImageSource.class, DecodeResult.class);
        // Only the case of both loaders being null is excluded above, so one of the two passed
        // here may still be null when only one kind of loader was given.
        CombinedModelLoader combinedModelLoader = new CombinedModelLoader<>(streamModelLoader, fileDescriptorModelLoader);
        return new LoadProvider<>(combinedModelLoader, transformer, decoder);
    }

    /**
     * Each call creates a new BitmapRequestBuilder and passes it this builder plus the same two
     * loaders and transcoder factory.
     */
    public final BitmapRequestBuilder<ModelType> asBitmap() {
        return new BitmapRequestBuilder<>(this, this.streamModelLoader, this.fileDescriptorModelLoader, this.transcoderFactory);
    }

}
