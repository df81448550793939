package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface Transformation<T> {
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

    String getKey();
}
