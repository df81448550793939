package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

/** Decodes a stream into a bitmap, in RGB_565 when the format prefers it. */
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final BitmapPool bitmapPool;
    private final DecodeFormat decodeFormat;

    public StreamBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    @Override
    public Resource<Bitmap> load(InputStream source, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = decodeFormat == DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        return GifFrameResource.obtain(BitmapFactory.decodeStream(source, null, options), bitmapPool);
    }

    @Override
    public String getId() {
        return "StreamBitmapDecoder" + decodeFormat;
    }
}
