/*
 * Supplies the codecs for loading a File from an InputStream. Cached data is read back with
 * FileDecoder, source streams are written with InputStreamEncoder, and results are encoded by
 * FileEncoders.get(). Decoding straight from the source stream is refused: the source decoder
 * throws every time it is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.File;
import java.io.InputStream;

public final class InputStreamFileLoaderFactory implements ModelLoaderFactory<InputStream, File> {

    /**
     * Stateless and static, so one instance serves every factory.
     */
    public static final UnsupportedFileDecoder unsupportedDecoder = new UnsupportedFileDecoder();
    public final ResourceDecoder<File, File> cacheDecoder = new FileDecoder();
    public final Encoder<InputStream> sourceEncoder = new InputStreamEncoder();

    @Override
    public final ResourceDecoder<File, File> getCacheDecoder() {
        return cacheDecoder;
    }

    @Override
    public final ResourceDecoder<InputStream, File> getSourceDecoder() {
        return unsupportedDecoder;
    }

    @Override
    public final Encoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public final ResourceEncoder<File> getEncoder() {
        return FileEncoders.get();
    }

    public static final class UnsupportedFileDecoder implements ResourceDecoder {

        public UnsupportedFileDecoder() {
        }

        @Override
        public final Resource load(Object inputStream, int width, int height) {
            // Throws Error rather than an exception, so handlers that catch only Exception let it
            // pass. The message points to the SOURCE disk cache strategy or to a replacement
            // decoder.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public final String getId() {
            return "";
        }
    }
}
