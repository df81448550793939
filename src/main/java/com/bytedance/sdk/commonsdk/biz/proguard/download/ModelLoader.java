/*
 * Produces a DataFetcher for a model at the requested width and height.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface ModelLoader<T, Y> {
    DataFetcher<Y> load(T model, int width, int height);
}
