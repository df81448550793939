package com.bytedance.sdk.commonsdk.biz.proguard.h9obu3e6h9obudeeu3e6;

/**
 * Listener of a download task, called on the main thread: pending (queued, with the bytes already
 * on disk), progress, then completed, paused, error or warn (the same task is already running).
 */
public abstract class k {

    public abstract void pending(a task, int soFarBytes, int totalBytes);

    public abstract void progress(a task, int soFarBytes, int totalBytes);

    public abstract void completed(a task);

    public abstract void paused(a task, int soFarBytes, int totalBytes);

    public abstract void error(a task, Throwable e);

    public abstract void warn(a task);
}
