package com.bytedance.sdk.commonsdk.biz.proguard.support2;

/**
 * Reads a stored id. DeviceIdHolder stores the cdid in clear, so the value comes back as it is.
 */
public class StringDecryptor {
    public static String decrypt(String stored) {
        return stored;
    }
}
