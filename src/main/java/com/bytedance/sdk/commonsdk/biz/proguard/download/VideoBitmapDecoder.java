/*
 * Decodes a single still frame from a video given as a ParcelFileDescriptor and wraps it as a
 * resource backed by bitmapPool. load opens a new MediaMetadataRetriever on the descriptor for
 * each call and picks the frame using VideoFrameTime's frameTime. It releases the retriever and
 * closes the descriptor before wrapping the bitmap with GifFrameResource.obtain.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;

import java.io.IOException;

public final class VideoBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;
    public DecodeFormat decodeFormat;
    public final VideoFrameTime retrieverFactory;

    public VideoBitmapDecoder(BitmapPool bitmapPool2, DecodeFormat decodeFormat2) {
        this(new VideoFrameTime(), bitmapPool2, decodeFormat2);
    }

    /**
     * retrieverFactory only supplies frameTime; it does not create the retriever.
     */
    public VideoBitmapDecoder(VideoFrameTime videoFrameTime, BitmapPool bitmapPool2, DecodeFormat decodeFormat2) {
        this.retrieverFactory = videoFrameTime;
        this.bitmapPool = bitmapPool2;
        this.decodeFormat = decodeFormat2;
    }

    @Override
    public final Resource load(Object obj, int i, int i2) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        VideoFrameTime videoFrameTime = this.retrieverFactory;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap frameAtTime;
        try {
            mediaMetadataRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
            int i3 = videoFrameTime.frameTime;
            // A negative frameTime lets the retriever choose the frame. A value such as 2000000
            // asks for the frame near that time, given in microseconds as MediaMetadataRetriever
            // expects.
            frameAtTime = i3 >= 0 ? mediaMetadataRetriever.getFrameAtTime((long) i3) : mediaMetadataRetriever.getFrameAtTime();
        } finally {
            // Runs even when decoding throws, so the descriptor is always closed once load
            // returns, and callers must not reuse it.
            mediaMetadataRetriever.release();
            parcelFileDescriptor.close();
        }
        return GifFrameResource.obtain(frameAtTime, this.bitmapPool);
    }

    @Override
    public final String getId() {
        // Returns the same fixed identifier for every instance, whatever the pool or decode
        // format.
        return "FileDescriptorBitmapDecoder.com.youku.ixvovo.sdk.openadsdk.image.glide.load.data.bitmap";
    }
}
