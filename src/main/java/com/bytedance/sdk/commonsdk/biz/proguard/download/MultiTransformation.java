/*
 * Applies a fixed, non-empty list of transformations in order, feeding each one's output into the
 * next. The cache key is the concatenation of every transformation's key. It is built on the first
 * call and reused after that.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class MultiTransformation<T> implements Transformation<T> {
    public String cachedKey;
    public final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformationArr) {
        // An empty array is rejected here, so transform always runs at least one step.
        if (transformationArr.length <= 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override
    public final String getKey() {
        // For transformations with keys "a" and "b", the key is "ab".
        if (this.cachedKey == null) {
            StringBuilder sb = new StringBuilder();
            for (Transformation<T> next : this.transformations) {
                sb.append(next.getKey());
            }
            this.cachedKey = sb.toString();
        }
        return this.cachedKey;
    }

    @Override
    public final Resource<T> transform(Resource<T> resource, int i, int i2) {
        Resource<T> resource2 = resource;
        Iterator<? extends Transformation<T>> it = this.transformations.iterator();
        while (it.hasNext()) {
            // For example, with steps A then B on input R: A returns X and nothing is recycled,
            // because the previous value is R. B then returns Y, and X is recycled because it is
            // neither R nor Y.
            Resource<T> transform = it.next().transform(resource2, i, i2);
            // Recycle intermediate results, but never the original input
            if (!(resource2 == null || resource2.equals(resource) || resource2.equals(transform))) {
                resource2.recycle();
            }
            resource2 = transform;
        }
        return resource2;
    }
}
