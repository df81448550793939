package com.bytedance.sdk.commonsdk.biz.proguard.sender;

import android.os.Bundle;

/**
 * The play session that runs from the sender's start; it is reported in slices of at least the
 * given length.
 */
public class SessionTracker {
    private final long startTime;
    private long reportedUntil;

    public SessionTracker(long startTime) {
        this.startTime = startTime;
        this.reportedUntil = startTime;
    }

    public boolean isActive() {
        return startTime > 0;
    }

    /**
     * Null until minDuration ms have passed since the last slice; otherwise the new slice's
     * "duration" (ms) and "session_start".
     */
    public synchronized Bundle getPlaySession(long now, long minDuration) {
        if (now - reportedUntil < minDuration) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("duration", now - reportedUntil);
        bundle.putLong("session_start", startTime);
        reportedUntil = now;
        return bundle;
    }
}
