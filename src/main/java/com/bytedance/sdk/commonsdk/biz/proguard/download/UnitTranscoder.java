package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Hands the resource back unchanged. */
public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final UnitTranscoder<?> UNIT = new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z, R> ResourceTranscoder<Z, R> get() {
        return (ResourceTranscoder<Z, R>) UNIT;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> resource) {
        return resource;
    }

    @Override
    public String getName() {
        return "";
    }
}
