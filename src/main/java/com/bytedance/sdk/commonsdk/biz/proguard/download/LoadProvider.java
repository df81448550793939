package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;

public final class LoadProvider<A, T, Z, R> implements DataLoadProvider<A, T, Z, R> {
    private final ModelLoader<A, T> modelLoader;
    private final Transformer<Z, R> transcoder;
    private final DataDecoder<T, Z> decoder;

    public LoadProvider(ModelLoader<A, T> modelLoader, Transformer<Z, R> transcoder, DataDecoder<T, Z> decoder) {
        if (modelLoader == null) {
            throw new NullPointerException("ModelLoader must not be null");
        }
        this.modelLoader = modelLoader;
        this.transcoder = transcoder;
        this.decoder = decoder;
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return modelLoader;
    }

    @Override
    public Transformer<Z, R> getTranscoder() {
        return transcoder;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return decoder.getCacheDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return decoder.getSourceDecoder();
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return decoder.getSourceEncoder();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return decoder.getEncoder();
    }
}
