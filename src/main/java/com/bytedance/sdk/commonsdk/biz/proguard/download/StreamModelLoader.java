package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Marks loaders that produce an InputStream. */
public interface StreamModelLoader {
}
