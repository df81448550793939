package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.HashMap;
import java.util.Map;

/** Registries of the image loader: transcoders and data decoders by class pair. */
public class ImageLoader {
    public final TranscoderRegistry transcoderRegistry = new TranscoderRegistry();
    public final Map<MultiClassKey, DataDecoder<?, ?>> decoders = new HashMap<>();
    public final Engine engine;

    public ImageLoader(Engine engine) {
        this.engine = engine;
    }

    public <Z, R> Transformer<Z, R> getTransformer(Class<Z> decodedClass, Class<R> transcodedClass) {
        return transcoderRegistry.get(decodedClass, transcodedClass);
    }

    @SuppressWarnings("unchecked")
    public <T, Z> DataDecoder<T, Z> getDecoder(Class<T> dataClass, Class<Z> resourceClass) {
        return (DataDecoder<T, Z>) decoders.get(new MultiClassKey(dataClass, resourceClass));
    }
}
