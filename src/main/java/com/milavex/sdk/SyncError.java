package com.milavex.sdk;

/** Why a sync failed. */
public final class SyncError {
    final Throwable cause;

    SyncError(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return String.valueOf(cause);
    }
}
