package com.bytedance.sdk.commonsdk.biz.proguard.sender;

import com.bytedance.sdk.commonsdk.biz.proguard.install.LogHelper2;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NetworkStatus;

/**
 * A worker that runs on the context's handler. A run that returns true is repeated after
 * getInterval() when isRepeatable(); a failed run is retried after the next of getRetryDelays()
 * (the last one repeats). Each pair of names below is one setting; a task overrides either name.
 */
public abstract class BaseTask implements Runnable {
    public final SdkContext context;
    private int failCount;

    public BaseTask(SdkContext context) {
        this.context = context;
    }

    public abstract String getName();

    public boolean execute() {
        return doWork();
    }

    public boolean doWork() {
        return false;
    }

    public long getInterval() {
        return getSendInterval();
    }

    public long getSendInterval() {
        return 60000L;
    }

    public long[] getRetryDelays() {
        return getRetryIntervals();
    }

    public long[] getRetryIntervals() {
        return new long[]{60000L};
    }

    public boolean isRepeatable() {
        return shouldRepeat();
    }

    public boolean shouldRepeat() {
        return false;
    }

    public boolean requiresNetwork() {
        return false;
    }

    @Override
    public void run() {
        boolean done = false;
        if (!requiresNetwork() || NetworkStatus.isNetworkAvailable(context.eventDatabase.appContext)) {
            try {
                done = execute();
            } catch (Throwable t) {
                LogHelper2.log(getName() + " failed", t);
            }
        }
        long delay;
        if (done) {
            failCount = 0;
            if (!isRepeatable()) {
                return;
            }
            delay = getInterval();
        } else {
            long[] delays = getRetryDelays();
            if (delays == null || delays.length == 0) {
                return;
            }
            delay = delays[Math.min(failCount++, delays.length - 1)];
        }
        if (context.handler != null) {
            context.handler.postDelayed(this, delay);
        }
    }
}
