/*
 * Computes the 20-byte SHA-1 hash of a byte array in one call, turning a missing algorithm into an
 * unchecked RuntimeException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Digest {
    public static byte[] sha1(byte[] content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return digest.digest(content);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
