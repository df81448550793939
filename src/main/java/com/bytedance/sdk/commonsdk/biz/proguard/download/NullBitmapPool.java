/*
 * A bitmap pool that stores nothing. Both lookups return null whatever the size and config, and
 * put returns false to report that the bitmap was not kept. Clearing or trimming memory does
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

public final class NullBitmapPool implements BitmapPool {
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.BitmapPool
    public final void clearMemory() {
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.BitmapPool
    public final Bitmap getBitmap(int i, int i2, Bitmap.Config config) {
        return null;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.BitmapPool
    public final Bitmap getBitmapOrNull(int i, int i2, Bitmap.Config config) {
        return null;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.BitmapPool
    public final boolean put(Bitmap bitmap) {
        return false;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.BitmapPool
    public final void trimMemory(int i) {
    }
}
