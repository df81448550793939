package com.talnobex;

import android.os.ParcelFileDescriptor;

import com.bytedance.sdk.commonsdk.biz.proguard.download.GenericRequestBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ModelLoader;

import java.io.InputStream;

/** A request for the model loaded as a plain bitmap, built from a drawable request. */
public final class BitmapRequestBuilder<ModelType> {
    public final GenericRequestBuilder<ModelType, ?, ?, ?> source;
    public final ModelLoader<ModelType, InputStream> streamModelLoader;
    public final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorModelLoader;
    public final LoadManager.TranscoderFactory transcoderFactory;

    public BitmapRequestBuilder(GenericRequestBuilder<ModelType, ?, ?, ?> source, ModelLoader<ModelType, InputStream> streamModelLoader,
                                ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorModelLoader, LoadManager.TranscoderFactory transcoderFactory) {
        this.source = source;
        this.streamModelLoader = streamModelLoader;
        this.fileDescriptorModelLoader = fileDescriptorModelLoader;
        this.transcoderFactory = transcoderFactory;
    }
}
