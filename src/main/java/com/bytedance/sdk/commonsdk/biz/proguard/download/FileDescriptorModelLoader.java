package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Marks loaders that produce a ParcelFileDescriptor. */
public interface FileDescriptorModelLoader {
}
