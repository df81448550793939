package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

/** A bitmap resource that goes back to the pool, or is recycled, when no longer used. */
public final class GifFrameResource implements Resource<Bitmap> {
    private final Bitmap bitmap;
    private final BitmapPool pool;

    public GifFrameResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** Null for a null bitmap. */
    public static GifFrameResource obtain(Bitmap bitmap, BitmapPool pool) {
        return bitmap == null ? null : new GifFrameResource(bitmap, pool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return ByteSizeUtils.getByteSize(bitmap);
    }

    @Override
    public void recycle() {
        if (pool == null || !pool.put(bitmap)) {
            bitmap.recycle();
        }
    }
}
