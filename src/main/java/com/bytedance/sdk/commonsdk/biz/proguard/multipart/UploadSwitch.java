package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

/**
 * Remembers the network the upload task last saw; uploading is switched on once one is known.
 */
public class UploadSwitch {
    private static final UploadSwitch INSTANCE = new UploadSwitch();
    private volatile Object network;

    public static UploadSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return network != null;
    }

    public void updateNetwork(Object network) {
        this.network = network;
    }
}
