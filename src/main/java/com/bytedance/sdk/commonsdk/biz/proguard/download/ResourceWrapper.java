/*
 * Adapts a DecodeResult to the Resource interface, reporting its size and recycling the bitmap and
 * drawable resources it holds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

import com.talnobex.ImageDrawable;

import java.util.Objects;

public final class ResourceWrapper implements Resource {
    public final DecodeResult holder;

    public ResourceWrapper(DecodeResult decodeResult) {
        // A null result is rejected here with NullPointerException, so the later methods can read
        // holder without a null check.
        Objects.requireNonNull(decodeResult, "Data must not be null");
        this.holder = decodeResult;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.Resource
    public final Object get() {
        return this.holder;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.Resource
    public final int getSize() {
        DecodeResult decodeResult = this.holder;
        // Size comes from the bitmap resource when present, otherwise from the drawable resource;
        // if both are null, this call throws NullPointerException.
        return decodeResult.bitmapResource != null ? decodeResult.bitmapResource.getSize() : decodeResult.drawableResource.getSize();
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.Resource
    public final void recycle() {
        Resource<Bitmap> bitmapResource = this.holder.bitmapResource;
        if (bitmapResource != null) {
            bitmapResource.recycle();
        }
        Resource<ImageDrawable> drawableResource = this.holder.drawableResource;
        if (drawableResource != null) {
            drawableResource.recycle();
        }
    }
}
