package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class GlideBitmapDrawable extends BitmapDrawable {
    public GlideBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
