package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;

import java.io.OutputStream;

/** Writes a bitmap as PNG when it has alpha, else as JPEG at quality 90. */
public final class BitmapEncoder implements ResourceEncoder<Bitmap> {
    @Override
    public boolean writeTo(Resource<Bitmap> data, OutputStream os) {
        Bitmap bitmap = data.get();
        return bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
    }

    @Override
    public String getContentType() {
        return "BitmapEncoder";
    }
}
