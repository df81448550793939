package com.bytedance.sdk.commonsdk.biz.proguard.pack;

import java.io.File;

/**
 * One request body of events; file is set when the pack is kept on disk for a later run.
 */
public class EventPack {
    public final byte[] data;
    public final boolean launch;
    public int status;
    File file;

    public EventPack(byte[] data, boolean launch) {
        this.data = data;
        this.launch = launch;
    }

    public boolean isLaunchPack() {
        return launch;
    }
}
