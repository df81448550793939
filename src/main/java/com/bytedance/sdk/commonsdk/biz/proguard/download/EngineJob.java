/*
 * Coordinates one load for a key. A runnable reports success or failure from a worker thread, and
 * the job posts that result to the main thread through one shared Handler. On the main thread the
 * job notifies the engine listener and each registered callback that is not ignored. Callbacks
 * must be added on the main thread; one added after the outcome is known is answered at once
 * rather than stored. The resource count is acquired once for the job and once per notified
 * callback, and the job's own count is released when the loop ends.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvovo.openadsdk.image.glide.load.engine.EngineRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class EngineJob implements EngineRunnable.EngineRunnableManager {
  public static final EngineJobFactory DEFAULT_FACTORY = new EngineJobFactory();
  /**
   * One Handler on the main looper serves every job; each message carries the job itself as obj,
   * so the static callback needs no per-job state.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper(),
      new MainThreadCallback());
  public final List<ResourceCallback> callbacks = new ArrayList<>();
  public final Key key;
  public final ExecutorService diskCacheExecutor;
  public final ExecutorService sourceExecutor;
  public final boolean isCacheable;
  public final EngineResourceListener listener;
  public final EngineJobFactory engineJobFactory;

  /**
   * hasResource and hasException are written only by the main-thread handlers below, which is why
   * addCallback can read them without locking once it has asserted the main thread.
   */
  public boolean isCancelled;
  public boolean hasResource;
  public boolean hasException;
  public Resource<?> resource;
  public Exception exception;
  public Set<ResourceCallback> ignoredCallbacks;
  public com.talnobex.EngineResource<?> engineResource;
  public EngineRunnable decodeJob;
  /**
   * Volatile so the future written by submitForSource on the submitting thread is visible to other
   * threads that read it.
   */
  public volatile Future<?> decodeFuture;

  public EngineJob(Key key, ExecutorService diskCacheExecutor, ExecutorService sourceExecutor,
                   boolean isCacheable, EngineResourceListener listener) {
    this(key, diskCacheExecutor, sourceExecutor, isCacheable, listener,
        DEFAULT_FACTORY);
  }

  public EngineJob(Key key, ExecutorService diskCacheExecutor, ExecutorService sourceExecutor,
                   boolean isCacheable, EngineResourceListener listener,
                   EngineJobFactory engineJobFactory) {
    this.key = key;
    this.diskCacheExecutor = diskCacheExecutor;
    this.sourceExecutor = sourceExecutor;
    this.isCacheable = isCacheable;
    this.listener = listener;
    this.engineJobFactory = engineJobFactory;
  }

  /**
   * Before the outcome arrives, callbacks are queued and later delivered by
   * handleResultOnMainThread or handleExceptionOnMainThread; afterwards the stored result is
   * delivered directly.
   */
  public final void addCallback(ResourceCallback cb) {
    ImageUtils2.assertMainThread();
    if (hasResource) {
      cb.onResourceReady(engineResource);
    } else if (hasException) {
      cb.onLoadFailed(exception);
    } else {
      callbacks.add(cb);
    }
  }

  @Override
  public final void onResourceReady(Resource<?> resource) {
    this.resource = resource;
    // Only stores the resource and posts a message; all notification happens later on the main
    // thread, so callbacks never run on the worker thread.
    mainHandler.obtainMessage(MSG_COMPLETE, this).sendToTarget();
  }

  @Override
  public final void onLoadFailed(Exception e) {
    this.exception = e;
    mainHandler.obtainMessage(MSG_EXCEPTION, this).sendToTarget();
  }

  @Override
  public final void submitForSource(EngineRunnable job) {
    decodeFuture = sourceExecutor.submit(job);
  }

  public final boolean isIgnored(ResourceCallback cb) {
    return ignoredCallbacks != null && ignoredCallbacks.contains(cb);
  }

  private static final int MSG_COMPLETE = 1;
  private static final int MSG_EXCEPTION = 2;

  public static final class MainThreadCallback implements Handler.Callback {

    public MainThreadCallback() { }

    @Override
    public final boolean handleMessage(Message message) {
      // Returning false for other message codes lets the Handler fall back to its own
      // handleMessage.
      if (MSG_COMPLETE != message.what && MSG_EXCEPTION != message.what) {
        return false;
      }
      EngineJob job = (EngineJob) message.obj;
      if (MSG_COMPLETE == message.what) {
        handleResultOnMainThread(job);
      } else {
        handleExceptionOnMainThread(job);
      }
      return true;
    }
  }

  /**
   * A cancelled job recycles the resource and notifies no one. A result with no callbacks at all
   * is treated as an error.
   */
  public static void handleResultOnMainThread(EngineJob job) {
    if (job.isCancelled) {
      job.resource.recycle();
      return;
    } else if (job.callbacks.isEmpty()) {
      throw new IllegalStateException("Received a resource without any callbacks to notify");
    }
    job.engineResource = new com.talnobex.EngineResource<>(job.resource, job.isCacheable);
    job.hasResource = true;
    // Count trace with two callbacks, neither ignored: one acquire here, plus one per callback,
    // makes 3. The final release leaves 2, one held by each callback.
    job.engineResource.acquire();
    job.listener.onEngineJobComplete(job.key, job.engineResource);
    for (ResourceCallback cb : job.callbacks) {
      if (!job.isIgnored(cb)) {
        // Acquire for each individual callback since we're going to release after each callback
        // finishes. This allows removing callbacks independently as they fail/finish, so that the
        // resource will only be released when all callbacks are received and removed.
        job.engineResource.acquire();
        cb.onResourceReady(job.engineResource);
      }
    }
    // Our request is complete, so we can release the resource.
    job.engineResource.release();
  }

  public static void handleExceptionOnMainThread(EngineJob job) {
    if (job.isCancelled) {
      return;
    } else if (job.callbacks.isEmpty()) {
      throw new IllegalStateException("Received an exception without any callbacks to notify");
    }
    // Set before notifying, so any addCallback that arrives later gets onLoadFailed immediately
    // instead of being queued.
    job.hasException = true;
    // On failure the listener is still told the job finished, but with a null resource.
    job.listener.onEngineJobComplete(job.key, null);
    for (ResourceCallback cb : job.callbacks) {
      if (!job.isIgnored(cb)) {
        cb.onLoadFailed(job.exception);
      }
    }
  }

  public static final class EngineJobFactory { }
}
