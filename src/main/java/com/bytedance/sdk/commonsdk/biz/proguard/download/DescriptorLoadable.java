package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Marks file loaders that produce a ParcelFileDescriptor. */
public interface DescriptorLoadable {
}
