/*
 * A no-op Transformation: transform returns the given resource unchanged whatever the size
 * arguments, and getKey is empty. One shared instance serves every type parameter through an
 * unchecked cast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final Transformation<?> INSTANCE = new IdentityTransformation();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public final String getKey() {
        return "";
    }

    @Override
    public final Resource<T> transform(Resource<T> resource, int i, int i2) {
        return resource;
    }
}
