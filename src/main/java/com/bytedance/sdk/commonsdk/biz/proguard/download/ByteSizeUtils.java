package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

public final class ByteSizeUtils {
    private ByteSizeUtils() {
    }

    public static int getByteSize(Bitmap bitmap) {
        return bitmap == null ? 0 : ImageUtils2.getBitmapSizeInBytes(bitmap);
    }
}
