/*
 * Maps each pair of source and target classes to a ResourceTranscoder. register stores each pair
 * under a newly created key. get answers a request with identical classes with UnitTranscoder.
 * Otherwise it looks the pair up through one shared key and throws IllegalArgumentException if
 * nothing was registered.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.HashMap;
import java.util.Map;

public final class TranscoderRegistry {
    public static final MultiClassKey lookupKey = new MultiClassKey();
    public final Map<MultiClassKey, ResourceTranscoder<?, ?>> transcoders = new HashMap();

    public final <Z, R> ResourceTranscoder<Z, R> get(Class<Z> cls, Class<R> cls2) {
        // A request with the same source and target, such as Bitmap to Bitmap, never reaches the
        // map.
        if (cls.equals(cls2)) {
            return UnitTranscoder.get();
        }
        ResourceTranscoder<Z, R> transcoder;
        MultiClassKey multiClassKey = lookupKey;
        // The shared lookup key is reused, so access to it is serialized
        synchronized (multiClassKey) {
            multiClassKey.setClasses(cls, cls2);
            transcoder = (ResourceTranscoder) this.transcoders.get(multiClassKey);
        }
        // A missing pair is reported with both class names instead of returning null.
        if (transcoder != null) {
            return transcoder;
        }
        throw new IllegalArgumentException("No transcoder registered for " + cls + " and " + cls2);
    }

    public final <Z, R> void register(Class<Z> cls, Class<R> cls2, ResourceTranscoder<Z, R> transcoder) {
        this.transcoders.put(new MultiClassKey(cls, cls2), transcoder);
    }
}
