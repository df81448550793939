/*
 * Gives the activity one lazily created main-thread Handler and wraps its send, post and remove
 * calls so that subclasses handle messages in onHandler. The handler holds the activity only
 * through a weak reference and drops messages once the activity is finishing or destroyed. Posted
 * runnables get the same check, and onDestroy clears the queue.
 */
package com.hz.wzsdk.common.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class HandlerActivity extends EventBusActivity {
    public static class MyHandler extends Handler {

        /**
         * Weak, so queued messages do not keep a destroyed activity alive.
         */
        private final WeakReference<HandlerActivity> mInstance;

        public MyHandler(@NonNull Looper looper, HandlerActivity instance) {
            super(looper);
            mInstance = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HandlerActivity activity = mInstance == null ? null : mInstance.get();
            // Messages arriving after finish or destroy are dropped rather than handed to
            // onHandler.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.onHandler(msg);
            }
        }

    }

    private Handler mHandler;

    public Handler getHandler() {
        // Created on first use with the main looper, so every send and post runs on the UI thread
        // whichever thread calls it.
        if (mHandler == null) {
            mHandler = new MyHandler(Looper.getMainLooper(), this);
        }
        return mHandler;
    }

    public void onHandler(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message of this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void removeCallbacksAndMessages(Object o) {
        getHandler().removeCallbacksAndMessages(o);
    }

    /**
     * Despite the name, this removes only messages matching both what and obj, not runnables.
     */
    public final void removeCallbacksAndMessages(int what, Object obj) {
        getHandler().removeMessages(what, obj);
    }

    public final void postDelayed(final Runnable runnable, long delay) {
        // The runnable is wrapped, so it is skipped if the activity finished or was destroyed
        // during the delay.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    runnable.run();
                }
            }
        }, delay);
    }

    public final void postRunnable(final Runnable runnable) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    runnable.run();
                }
            }
        });
    }

    public final void removeCallbacks(@NonNull Runnable r) {
        getHandler().removeCallbacks(r);
    }

    public final void removeMessages(int what) {
        getHandler().removeMessages(what);
    }

    public final void sendEmptyMessage(int what) {
        getHandler().sendEmptyMessage(what);
    }

    public final void sendEmptyMessageAtTime(int what, long uptimeMillis) {
        getHandler().sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final void sendEmptyMessageDelayed(int what, long delayMillis) {
        getHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void sendMessage(@NonNull Message msg) {
        getHandler().sendMessage(msg);
    }

    public final void sendMessageAtFrontOfQueue(@NonNull Message msg) {
        getHandler().sendMessageAtFrontOfQueue(msg);
    }

    public final void sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
        getHandler().sendMessageAtTime(msg, uptimeMillis);
    }

    public final void sendMessageDelayed(@NonNull Message msg, long delayMillis) {
        getHandler().sendMessageDelayed(msg, delayMillis);
    }
}
