/*
 * Bundles the decoders and encoders that turn an InputStream or a File into a Bitmap and write
 * data back. A single StreamBitmapDecoder, built from the pool and decode format, serves streams
 * directly. The file decoder wraps that same decoder, so both paths decode identically. The stream
 * and bitmap encoders are independent of the decoders.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;

import java.io.File;
import java.io.InputStream;

public final class ImageDecoderSet implements DecoderSet<InputStream, Bitmap> {
    public final BitmapEncoder bitmapEncoder;
    public final FileToStreamDecoder<Bitmap> fileDecoder;
    public final InputStreamEncoder streamEncoder = new InputStreamEncoder();
    public final StreamBitmapDecoder streamDecoder;

    public ImageDecoderSet(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        StreamBitmapDecoder streamBitmapDecoder = new StreamBitmapDecoder(bitmapPool, decodeFormat);
        this.streamDecoder = streamBitmapDecoder;
        this.bitmapEncoder = new BitmapEncoder();
        // Wraps the existing stream decoder instance instead of creating a second one with the
        // same pool and format.
        this.fileDecoder = new FileToStreamDecoder<>(streamBitmapDecoder);
    }

    @Override
    public final ResourceDecoder<File, Bitmap> getFileDecoder() {
        return this.fileDecoder;
    }

    @Override
    public final ResourceDecoder<InputStream, Bitmap> getStreamDecoder() {
        return this.streamDecoder;
    }

    @Override
    public final Encoder<InputStream> getStreamEncoder() {
        return this.streamEncoder;
    }

    @Override
    public final ResourceEncoder<Bitmap> getBitmapEncoder() {
        return this.bitmapEncoder;
    }
}
