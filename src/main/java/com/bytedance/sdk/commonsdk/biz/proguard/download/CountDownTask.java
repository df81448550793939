package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.os.Handler;
import android.os.Looper;

/** Ticks once a second on the main thread until the count reaches 0; can pause and resume. */
public final class CountDownTask {
    /** Told after each tick with the seconds left, and once at 0. */
    public interface Listener {
        void onTick(int left);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private int left;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            left--;
            listener.onTick(left);
            if (left > 0) {
                handler.postDelayed(this, 1000L);
            } else {
                running = false;
            }
        }
    };

    public CountDownTask(int seconds, Listener listener) {
        this.left = seconds;
        this.listener = listener;
    }

    public void start() {
        if (!running && left > 0) {
            running = true;
            handler.postDelayed(tick, 1000L);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        start();
    }

    public void cancel() {
        pause();
        left = 0;
    }
}
