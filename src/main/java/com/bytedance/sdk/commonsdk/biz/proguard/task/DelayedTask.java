/*
 * Base for Runnables posted to an Android Handler. start posts the task once after its initial
 * delay, and subclasses can re-post themselves with postWithDelay to repeat.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {
    public final long delayMillis;
    public Handler handler;
    public final long intervalMillis;

    public DelayedTask(Handler handler, long delayMillis, long intervalMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        // A delay of zero or less posts at once instead of calling postDelayed.
        if (getDelayMillis() > 0) {
            this.handler.postDelayed(this, getDelayMillis());
        } else {
            this.handler.post(this);
        }
    }

    public void postWithDelay(long delayMillis) {
        if (delayMillis > 0) {
            this.handler.postDelayed(this, delayMillis);
        } else {
            this.handler.post(this);
        }
    }

    public long getDelayMillis() {
        return this.delayMillis;
    }

    public long getIntervalMillis() {
        return this.intervalMillis;
    }
}
