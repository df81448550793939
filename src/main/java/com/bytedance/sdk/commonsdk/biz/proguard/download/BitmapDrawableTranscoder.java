/*
 * Turns a decoded Bitmap resource into a drawable resource. It wraps the bitmap in a
 * GlideBitmapDrawable built with the stored Resources and returns it as a BitmapDrawableResource
 * tied to the stored BitmapPool. getName returns a fixed identifier string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class BitmapDrawableTranscoder implements Transformer<Bitmap, GlideBitmapDrawable> {
    public final Resources resources;
    public final BitmapPool bitmapPool;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final String getName() {
        return "GlideBitmapDrawableTranscoder.com.youku.ixvovo.sdk.openadsdk.image.glide.load.resource.transcode";
    }

    @Override
    public final Resource<GlideBitmapDrawable> transcode(Resource<Bitmap> resource) {
        return new BitmapDrawableResource(new GlideBitmapDrawable(this.resources, resource.get()), this.bitmapPool);
    }
}
