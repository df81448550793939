/*
 * Adapts an animated drawable, held as the target, to a recycle-and-size contract: recycle tears
 * the animation down, and getSize reports the memory it holds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class CancelDownloadAction extends RequestHeaderAdapter<com.talnobex.FrameAnimationDrawable> {
    public CancelDownloadAction(com.talnobex.FrameAnimationDrawable drawable) {
        super(drawable);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.RequestHeaderAdapter
    public final void recycle() {
        this.target.stop();
        this.target.recycled = true;
        com.talnobex.FrameAnimationDrawable.DrawableState state = this.target.state;
        state.framePool.release(state.firstFrame);
        this.target.frameLoader.clear();
        this.target.frameLoader.running = false;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.download.RequestHeaderAdapter
    public final int getSize() {
        com.talnobex.FrameAnimationDrawable.DrawableState state = this.target.state;
        // Only the raw frame data and the first frame are counted; nothing held by the frame
        // loader is added.
        return state.frameData.length + ByteSizeUtils.getByteSize(state.firstFrame);
    }
}
