package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;

/** The decoders and encoders for one data type T decoding to Z. */
public interface DecoderSet<T, Z> {
    ResourceDecoder<File, Z> getFileDecoder();

    ResourceDecoder<T, Z> getStreamDecoder();

    Encoder<T> getStreamEncoder();

    ResourceEncoder<Z> getBitmapEncoder();
}
