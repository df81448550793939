package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Collects the options of one image load: model, size, codecs, transformations and caching. */
public class GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> implements Cloneable {
    public final Context context;
    public final Class<ModelType> modelClass;
    public final DataLoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider;
    public final Class<TranscodeType> transcodeClass;
    public final RequestTracker requestTracker;
    public final Lifecycle lifecycle;
    public final Engine engine;
    public ModelType model;
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public boolean isCacheable = true;
    public Encoder sourceEncoder;
    public ResourceDecoder sourceDecoder;
    public Transformation[] transformations;
    public Key signature;
    public Loader loader;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

    public GenericRequestBuilder(Context context, Class<ModelType> modelClass,
                                 DataLoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider,
                                 Class<TranscodeType> transcodeClass, RequestTracker requestTracker, Lifecycle lifecycle, Engine engine) {
        this.context = context;
        this.modelClass = modelClass;
        this.loadProvider = loadProvider;
        this.transcodeClass = transcodeClass;
        this.requestTracker = requestTracker;
        this.lifecycle = lifecycle;
        this.engine = engine;
    }

    @SuppressWarnings("unchecked")
    public GenericRequestBuilder load(Object model) {
        this.model = (ModelType) model;
        return this;
    }

    public GenericRequestBuilder override(int width, int height) {
        if (!ImageUtils2.areValidSizes(width, height)) {
            throw new IllegalArgumentException("Width and height must be Target#SIZE_ORIGINAL or > 0");
        }
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public GenericRequestBuilder cacheable(boolean cacheable) {
        this.isCacheable = cacheable;
        return this;
    }

    public GenericRequestBuilder encoder(Encoder encoder) {
        this.sourceEncoder = encoder;
        return this;
    }

    public GenericRequestBuilder decoder(ResourceDecoder decoder) {
        this.sourceDecoder = decoder;
        return this;
    }

    public GenericRequestBuilder transform(Transformation[] transformations) {
        this.transformations = transformations;
        return this;
    }

    public GenericRequestBuilder signature(Key signature) {
        if (signature == null) {
            throw new NullPointerException("Signature must not be null");
        }
        this.signature = signature;
        return this;
    }

    public GenericRequestBuilder setLoader(Loader loader) {
        this.loader = loader;
        return this;
    }

    public GenericRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /** A shallow copy of this builder, of the same class. */
    public GenericRequestBuilder copy() {
        try {
            return (GenericRequestBuilder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
