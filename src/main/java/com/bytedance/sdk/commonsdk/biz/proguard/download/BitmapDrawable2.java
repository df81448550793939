package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawable2 extends BitmapDrawable {
    public BitmapDrawable2(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
