package com.milavex.sdk;

/** Result of a sync: how many points were written. */
public final class SyncResponse {
    final int written;

    SyncResponse(int written) {
        this.written = written;
    }
}
