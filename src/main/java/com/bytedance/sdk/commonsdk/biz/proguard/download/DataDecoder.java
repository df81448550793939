package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;

/** The decoders and encoders that load T into Z, from the source or from the disk cache. */
public interface DataDecoder<T, Z> {
    ResourceDecoder<File, Z> getCacheDecoder();

    ResourceDecoder<T, Z> getSourceDecoder();

    Encoder<T> getSourceEncoder();

    ResourceEncoder<Z> getEncoder();
}
