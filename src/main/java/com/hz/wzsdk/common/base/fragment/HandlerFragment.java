/*
 * Gives the fragment a lazily created Handler on the main looper. Messages go to onHandler, and
 * the final helpers pass straight through to it. postDelayed and postRunnable wrap the runnable
 * and skip it if the fragment is no longer added when it runs. Because of that wrapper,
 * removeCallbacks with the original runnable does not cancel it, but
 * removeCallbacksAndMessages(null) does.
 */
package com.hz.wzsdk.common.base.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class HandlerFragment extends EventBusFragment {
    private Handler mHandler;

    public Handler getHandler() {
        // Created on first use; the main looper puts handleMessage and the posted runnables on the
        // UI thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    onHandler(msg);
                }
            };
        }
        return mHandler;
    }

    public final void removeMessages(int what) {
        getHandler().removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        getHandler().removeMessages(what, object);
    }

    public void onHandler(Message msg) {
    }

    public final void postDelayed(final Runnable runnable, long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 一旦Fragment被销毁之后，当前任务不执行，防止导致异常
                if (!isAdded()) {
                    return;
                }
                runnable.run();
            }
        }, delayMillis);
    }

    public final void postRunnable(final Runnable runnable) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // 一旦Fragment被销毁之后，当前任务不执行，防止导致异常
                if (!isAdded()) {
                    return;
                }
                runnable.run();
            }
        });
    }

    public final void removeCallbacks(@NonNull Runnable r) {
        getHandler().removeCallbacks(r);
    }

    public final void removeCallbacksAndMessages(Object token) {
        getHandler().removeCallbacksAndMessages(token);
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
