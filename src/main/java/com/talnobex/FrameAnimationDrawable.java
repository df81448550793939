package com.talnobex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

/**
 * Shows the frames of an animation; here the first frame, which stays until the drawable is
 * recycled.
 */
public class FrameAnimationDrawable extends GifDrawable {
    /** Gives frames back when they are no longer shown. */
    public interface FramePool {
        void release(Bitmap frame);
    }

    /** What the drawable was built from. */
    public static final class DrawableState {
        public final FramePool framePool;
        public final Bitmap firstFrame;
        public final byte[] frameData;

        public DrawableState(FramePool framePool, Bitmap firstFrame, byte[] frameData) {
            this.framePool = framePool;
            this.firstFrame = firstFrame;
            this.frameData = frameData;
        }
    }

    /** Holds the frame being shown. */
    public static final class FrameLoader {
        public boolean running;
        public Bitmap current;

        public void clear() {
            current = null;
        }
    }

    public final DrawableState state;
    public final FrameLoader frameLoader = new FrameLoader();
    public boolean recycled;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FrameAnimationDrawable(DrawableState state) {
        this.state = state;
        frameLoader.current = state.firstFrame;
    }

    @Override
    public void start() {
        frameLoader.running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        frameLoader.running = false;
    }

    @Override
    public boolean isRunning() {
        return frameLoader.running;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = frameLoader.current;
        if (!recycled && frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.firstFrame != null ? state.firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.firstFrame != null ? state.firstFrame.getHeight() : -1;
    }
}
