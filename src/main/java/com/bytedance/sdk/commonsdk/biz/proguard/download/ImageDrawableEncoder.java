/*
 * Encodes a decoded image by picking one of two encoders. If the DecodeResult holds a bitmap
 * resource, the bitmap encoder writes it; otherwise the drawable encoder writes the drawable
 * resource. The content type joins both encoders' types and is cached after the first call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

import java.io.OutputStream;

public final class ImageDrawableEncoder implements ResourceEncoder {
    public final ResourceEncoder<Bitmap> bitmapEncoder;
    public final ResourceEncoder<com.talnobex.GifDrawable> drawableEncoder;
    public String id;

    public ImageDrawableEncoder(ResourceEncoder<Bitmap> bitmapEncoder, ResourceEncoder<com.talnobex.GifDrawable> drawableEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.drawableEncoder = drawableEncoder;
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        // data must be a Resource whose get() yields a DecodeResult; anything else fails the casts
        // with ClassCastException.
        DecodeResult bimd = (DecodeResult) ((Resource) data).get();
        Resource<Bitmap> resource = bimd.bitmapResource;
        return resource != null ? this.bitmapEncoder.encode(resource, os) : this.drawableEncoder.encode(bimd.drawableResource, os);
    }

    @Override
    public final String getContentType() {
        if (this.id == null) {
            this.id = this.bitmapEncoder.getContentType() + this.drawableEncoder.getContentType();
        }

        return this.id;
    }
}
