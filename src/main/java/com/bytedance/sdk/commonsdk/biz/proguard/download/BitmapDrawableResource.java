package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

/** Gives the drawable's bitmap back to the pool on recycle. */
public final class BitmapDrawableResource extends RequestHeaderAdapter<GlideBitmapDrawable> {
    private final BitmapPool bitmapPool;

    public BitmapDrawableResource(GlideBitmapDrawable drawable, BitmapPool bitmapPool) {
        super(drawable);
        this.bitmapPool = bitmapPool;
    }

    @Override
    public int getSize() {
        return ByteSizeUtils.getByteSize(target.getBitmap());
    }

    @Override
    public void recycle() {
        Bitmap bitmap = target.getBitmap();
        if (bitmap != null && (bitmapPool == null || !bitmapPool.put(bitmap))) {
            bitmap.recycle();
        }
    }
}
