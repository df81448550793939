package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;

/** The decoders and encoders for one data type T decoding to Z. */
public interface DecoderSet<T, Z> {
    DataFetcher2<File, Z> getFileDecoder();

    DataFetcher2<T, Z> getStreamDecoder();

    Encoder<T> getStreamEncoder();

    ResourceEncoder<Z> getBitmapEncoder();
}
