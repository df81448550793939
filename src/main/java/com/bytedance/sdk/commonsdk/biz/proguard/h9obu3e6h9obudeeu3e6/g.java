package com.bytedance.sdk.commonsdk.biz.proguard.h9obu3e6h9obudeeu3e6;

/** Download listener for large files: the byte counts come as long. */
public abstract class g extends k {

    public abstract void pending(a task, long soFarBytes, long totalBytes);

    public abstract void progress(a task, long soFarBytes, long totalBytes);

    public abstract void paused(a task, long soFarBytes, long totalBytes);

    @Override
    public final void pending(a task, int soFarBytes, int totalBytes) {
        pending(task, (long) soFarBytes, (long) totalBytes);
    }

    @Override
    public final void progress(a task, int soFarBytes, int totalBytes) {
        progress(task, (long) soFarBytes, (long) totalBytes);
    }

    @Override
    public final void paused(a task, int soFarBytes, int totalBytes) {
        paused(task, (long) soFarBytes, (long) totalBytes);
    }
}
