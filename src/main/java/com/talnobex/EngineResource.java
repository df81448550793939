package com.talnobex;

import com.bytedance.sdk.commonsdk.biz.proguard.download.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.download.Resource;

/** A resource shared by several requests; counted, and recycled when the last one lets go. */
public final class EngineResource<Z> implements Resource<Z> {
    private final Resource<Z> resource;
    private final boolean isCacheable;
    private int acquired;

    public EngineResource(Resource<Z> resource, boolean isCacheable) {
        if (resource == null) {
            throw new NullPointerException("Wrapped resource must not be null");
        }
        this.resource = resource;
        this.isCacheable = isCacheable;
    }

    public void acquire() {
        ImageUtils2.assertMainThread();
        ++acquired;
    }

    /** On the last release a resource that is not cacheable is recycled. */
    public void release() {
        ImageUtils2.assertMainThread();
        if (acquired <= 0) {
            throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
        }
        if (--acquired == 0 && !isCacheable) {
            resource.recycle();
        }
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public void recycle() {
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        resource.recycle();
    }
}
