package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

/** Pool of bitmaps for reuse. */
public interface BitmapPool {
    void clearMemory();

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    Bitmap getBitmapOrNull(int width, int height, Bitmap.Config config);

    /** Returns false when the pool did not keep the bitmap. */
    boolean put(Bitmap bitmap);

    void trimMemory(int level);
}
