/*
 * Binds GenericRequestBuilder to the ImageSource, DecodeResult and AnimatedDrawable types and
 * starts each builder with a DefaultLoader. Every override forwards its argument to the superclass
 * and returns this, so calls chain. withDiskCacheStrategy and loadModel return the typed builder
 * for diskCacheStrategy and load.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DrawableRequestBuilder<ModelType>
        extends GenericRequestBuilder<ModelType, ImageSource, DecodeResult, AnimatedDrawable> {

    public DrawableRequestBuilder(Context context, Class<ModelType> modelClass,
                           DataLoadProvider<ModelType, ImageSource, DecodeResult, AnimatedDrawable> loadProvider,
                           RequestTracker request, Lifecycle lifecycle, Engine engine) {
        super(context, modelClass, loadProvider, AnimatedDrawable.class, request, lifecycle, engine);
        // Replaces whatever loader the superclass constructor set; a later setLoader call replaces
        // this one in turn.
        super.setLoader(new DefaultLoader<>());
    }

    public final DrawableRequestBuilder<ModelType> withDiskCacheStrategy(DiskCacheStrategy strategy) {
        super.diskCacheStrategy(strategy);
        return this;
    }

    /**
     * The cast succeeds only if copy returns a DrawableRequestBuilder; any other class throws
     * ClassCastException here.
     */
    @Override
    public Object clone() {
        return (DrawableRequestBuilder<ModelType>) super.copy();
    }

    public final DrawableRequestBuilder<ModelType> loadModel(ModelType model) {
        super.load(model);
        return this;
    }

    @Override
    public final GenericRequestBuilder override(int width, int height) {
        super.override(width, height);
        return this;
    }

    @Override
    public final GenericRequestBuilder load(Object model) {
        super.load((ModelType) model);
        return this;
    }

    @Override
    public final GenericRequestBuilder cacheable(boolean cacheable) {
        super.cacheable(cacheable);
        return this;
    }

    @Override
    public final GenericRequestBuilder encoder(Encoder encoder) {
        super.encoder(encoder);
        return this;
    }

    /**
     * Sets the signature key exactly as signature does and leaves the encoder untouched.
     */
    public final DrawableRequestBuilder<ModelType> withEncoder(Key signature) {
        super.signature(signature);
        return this;
    }

    @Override
    public final GenericRequestBuilder decoder(ResourceDecoder sourceDecoder) {
        super.decoder(sourceDecoder);
        return this;
    }

    @Override
    public final GenericRequestBuilder transform(Transformation[] transformations) {
        super.transform(transformations);
        return this;
    }

    @Override
    public final GenericRequestBuilder signature(Key signature) {
        super.signature(signature);
        return this;
    }

    @Override
    public final GenericRequestBuilder setLoader(Loader loader) {
        super.setLoader(loader);
        return this;
    }

    @Override
    public final GenericRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        super.diskCacheStrategy(strategy);
        return this;
    }
}
