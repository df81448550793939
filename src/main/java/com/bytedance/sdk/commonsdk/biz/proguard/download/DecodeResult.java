package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

import com.talnobex.ImageDrawable;

/** Result of decoding an image: a bitmap, or an animated drawable. */
public final class DecodeResult {
    public final Resource<Bitmap> bitmapResource;
    public final Resource<ImageDrawable> drawableResource;

    public DecodeResult(Resource<Bitmap> bitmapResource, Resource<ImageDrawable> drawableResource) {
        this.bitmapResource = bitmapResource;
        this.drawableResource = drawableResource;
    }
}
